/*
 * Fills tvClose and tvRight from the layout by id, throwing if either is missing or not a
 * TextView; unbind does nothing, so the fields keep their views.
 */
package com.elnorio.luyinji.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.elnorio.luyinji.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class OpenLocationDialog_ViewBinding implements Unbinder {
  @UiThread
  public OpenLocationDialog_ViewBinding(OpenLocationDialog target, View source) {
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
