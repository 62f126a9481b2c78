/*
 * Looks up the close text, agree text and close image by id in the dialog's layout and stores them
 * in its public fields, throwing if any is missing or of the wrong type.
 */
package com.elnorio.luyinji.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.elnorio.luyinji.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CancellationDialog_ViewBinding implements Unbinder {
  @UiThread
  public CancellationDialog_ViewBinding(CancellationDialog target, View source) {
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  /**
   * Does nothing; the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
