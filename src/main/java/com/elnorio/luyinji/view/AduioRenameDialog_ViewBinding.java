/*
 * Fills the dialog's three public view fields from the inflated layout by id, checking each view's
 * type; a missing view or one of another type makes the lookup throw.
 */
package com.elnorio.luyinji.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.elnorio.luyinji.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AduioRenameDialog_ViewBinding implements Unbinder {
  @UiThread
  public AduioRenameDialog_ViewBinding(AduioRenameDialog target, View source) {
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  /**
   * Does nothing, so the dialog keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
