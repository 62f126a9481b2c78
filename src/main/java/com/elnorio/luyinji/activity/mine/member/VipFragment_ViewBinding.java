/*
 * Binds the nine views that VipFragment uses, finding each one by id in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind in VipFragment.onCreateView creates this binding,
 * and the fragment keeps the result to unbind in onDestroyView. Every lookup is required: if an id
 * is missing, or its view is of another class, the constructor fails with a message naming the
 * field.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class VipFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after the first unbind, which marks the binding as cleared.
     */
    private VipFragment target;

    public VipFragment_ViewBinding(VipFragment target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tvVipState'", TextView.class);
        target.tvVipExpire = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire, "field 'tvVipExpire'", TextView.class);
        target.rlSignedIn = Utils.findRequiredViewAsType(source, R.id.rl_signed_in, "field 'rlSignedIn'", RelativeLayout.class);
        target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
        target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
        target.tvMemberBenefit = Utils.findRequiredViewAsType(source, R.id.tv_member_benefit, "field 'tvMemberBenefit'", TextView.class);
        target.gvMemberBenefit = Utils.findRequiredViewAsType(source, R.id.gv_member_benefit, "field 'gvMemberBenefit'", GridView.class);
        target.rvVipPriceDiscount = Utils.findRequiredViewAsType(source, R.id.rv_vip_price_discount, "field 'rvVipPriceDiscount'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VipFragment target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field, so the fragment no longer holds views from the destroyed layout.
        target.ivHead = null;
        target.tvVipState = null;
        target.tvVipExpire = null;
        target.rlSignedIn = null;
        target.tvSignIn = null;
        target.rlSign = null;
        target.tvMemberBenefit = null;
        target.gvMemberBenefit = null;
        target.rvVipPriceDiscount = null;
    }
}
