package com.elnorio.luyinji.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.elnorio.luyinji.R;

import butterknife.Unbinder;

import e.b.c_2;

public class JumpReviewsDialog_ViewBinding implements Unbinder {
  @UiThread
  public JumpReviewsDialog_ViewBinding(JumpReviewsDialog target, View source) {
    // Only tv_goto1 is read. It is kept in a local, not assigned to the target.
    TextView tvGoto1 = c_2.a(c_2.a(source, R.id.tv_goto1, "field 'tvGoto1' and method 'onViewClicked'"), R.id.tv_goto1, "field 'tvGoto1'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
