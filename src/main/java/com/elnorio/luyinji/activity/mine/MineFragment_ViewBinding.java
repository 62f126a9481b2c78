/*
 * Looks up each view of the profile layout by id and assigns it to the matching field of a
 * MineFragment, then clears those fields again on unbind. The constructor does every lookup at
 * once. findRequiredViewAsType fails with a message naming the field if a view is missing or has
 * another type. unbind may run only once, because it clears its target reference before nulling
 * the fields.
 */
package com.elnorio.luyinji.activity.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    // The target is kept so that unbind can later null the same fields.
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_label, "field 'tvPhone'", TextView.class);
    target.ivVipState = Utils.findRequiredViewAsType(source, R.id.iv_vip_state, "field 'ivVipState'", ImageView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvExpireDate'", TextView.class);
    target.rlSignedIn = Utils.findRequiredViewAsType(source, R.id.rl_signed_in, "field 'rlSignedIn'", RelativeLayout.class);
    target.gvFrequentFunction = Utils.findRequiredViewAsType(source, R.id.gv_frequent_function, "field 'gvFrequentFunction'", GridView.class);
    target.gvMoreFunction = Utils.findRequiredViewAsType(source, R.id.gv_more_function, "field 'gvMoreFunction'", GridView.class);
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    target.ivGetVip = Utils.findRequiredViewAsType(source, R.id.iv_get_vip, "field 'ivGetVip'", ImageView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.rlFrequentFunction = Utils.findRequiredViewAsType(source, R.id.rl_frequent_function, "field 'rlFrequentFunction'", RelativeLayout.class);
    target.rlMoreFunction = Utils.findRequiredViewAsType(source, R.id.rl_more_function, "field 'rlMoreFunction'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The reference is dropped before the fields are cleared, so a second unbind always fails here
    // with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the destroyed view tree from the fragment, which may outlive its
    // view.
    target.ivHead = null;
    target.tvSignIn = null;
    target.tvPhone = null;
    target.ivVipState = null;
    target.tvExpireDate = null;
    target.rlSignedIn = null;
    target.gvFrequentFunction = null;
    target.gvMoreFunction = null;
    target.rlSign = null;
    target.ivGetVip = null;
    target.rlInfo = null;
    target.rlFrequentFunction = null;
    target.rlMoreFunction = null;
  }
}
