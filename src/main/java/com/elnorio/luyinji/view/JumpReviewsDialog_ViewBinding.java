/*
 * Finds the go-to text by id, checks that it is a TextView, and attaches a debouncing click
 * listener that forwards to the dialog's onViewClicked, which calls
 * AppUpdateMarketUtils.updateRight and then dismisses.
 */
package com.elnorio.luyinji.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.elnorio.luyinji.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JumpReviewsDialog_ViewBinding implements Unbinder {
  @UiThread
  public JumpReviewsDialog_ViewBinding(final JumpReviewsDialog target, View source) {
    // The view is held only in a local, so the dialog keeps no reference to it.
    TextView tvGoto1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_goto1, "field 'tvGoto1' and method 'onViewClicked'"), R.id.tv_goto1, "field 'tvGoto1'", TextView.class);
    tvGoto1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
