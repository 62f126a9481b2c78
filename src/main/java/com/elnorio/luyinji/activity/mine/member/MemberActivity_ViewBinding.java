/*
 * Binds MemberActivity's seven view fields to views found by id, and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view, so it must run after the
 * content view is set. The two-argument form can search any view tree. Once unbind has nulled
 * target, a second unbind throws instead of clearing twice.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so layout ids and field types must match.
    target.flMemberCenter = Utils.findRequiredViewAsType(source, R.id.fl_member_center, "field 'flMemberCenter'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTransferPage = Utils.findRequiredViewAsType(source, R.id.rl_transfer_page, "field 'rlTransferPage'", RelativeLayout.class);
    target.rlVipPage = Utils.findRequiredViewAsType(source, R.id.rl_vip_page, "field 'rlVipPage'", RelativeLayout.class);
    target.tvTransferCard = Utils.findRequiredViewAsType(source, R.id.tv_transfer_card, "field 'tvTransferCard'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMemberCenter = null;
    target.ivBack = null;
    target.rlTransferPage = null;
    target.rlVipPage = null;
    target.tvTransferCard = null;
    target.tvVip = null;
    target.tvPay = null;
  }
}
