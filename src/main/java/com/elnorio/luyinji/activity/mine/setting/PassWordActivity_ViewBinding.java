/*
 * Connects PassWordActivity's view fields to their layout views and clears them again. The
 * one-argument constructor looks the views up in the activity's window decor view. The
 * two-argument one does the lookups, each failing with the quoted field description if its id is
 * missing or has the wrong type. unbind nulls every field it set and can run only once.
 */
package com.elnorio.luyinji.activity.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class PassWordActivity_ViewBinding implements Unbinder {
  private PassWordActivity target;

  public PassWordActivity_ViewBinding(PassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PassWordActivity_ViewBinding(PassWordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivNo1 = Utils.findRequiredViewAsType(source, R.id.iv_no_1, "field 'ivNo1'", ImageView.class);
    target.ivNo2 = Utils.findRequiredViewAsType(source, R.id.iv_no_2, "field 'ivNo2'", ImageView.class);
    target.ivNo3 = Utils.findRequiredViewAsType(source, R.id.iv_no_3, "field 'ivNo3'", ImageView.class);
    target.ivNo4 = Utils.findRequiredViewAsType(source, R.id.iv_no_4, "field 'ivNo4'", ImageView.class);
    target.ivNo5 = Utils.findRequiredViewAsType(source, R.id.iv_no_5, "field 'ivNo5'", ImageView.class);
    target.ivNo6 = Utils.findRequiredViewAsType(source, R.id.iv_no_6, "field 'ivNo6'", ImageView.class);
    target.ivNo7 = Utils.findRequiredViewAsType(source, R.id.iv_no_7, "field 'ivNo7'", ImageView.class);
    target.ivNo8 = Utils.findRequiredViewAsType(source, R.id.iv_no_8, "field 'ivNo8'", ImageView.class);
    target.ivNo9 = Utils.findRequiredViewAsType(source, R.id.iv_no_9, "field 'ivNo9'", ImageView.class);
    target.ivNo0 = Utils.findRequiredViewAsType(source, R.id.iv_no_0, "field 'ivNo0'", ImageView.class);
    target.ivNoClear = Utils.findRequiredViewAsType(source, R.id.iv_no_clear, "field 'ivNoClear'", ImageView.class);
    target.tvPasswordHint = Utils.findRequiredViewAsType(source, R.id.tv_password_hint, "field 'tvPasswordHint'", TextView.class);
    // The dots are listed in id order 0 to 3, and the activity's index arithmetic depends on that
    // order: dot i shows whether digit i has been entered.
    target.ivPasswords = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_password_0, "field 'ivPasswords'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password_1, "field 'ivPasswords'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password_2, "field 'ivPasswords'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password_3, "field 'ivPasswords'", ImageView.class));
  }

  @Override
  public void unbind() {
    PassWordActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding holds no activity afterwards.
    this.target = null;

    target.ivBack = null;
    target.ivNo1 = null;
    target.ivNo2 = null;
    target.ivNo3 = null;
    target.ivNo4 = null;
    target.ivNo5 = null;
    target.ivNo6 = null;
    target.ivNo7 = null;
    target.ivNo8 = null;
    target.ivNo9 = null;
    target.ivNo0 = null;
    target.ivNoClear = null;
    target.tvPasswordHint = null;
    target.ivPasswords = null;
  }
}
