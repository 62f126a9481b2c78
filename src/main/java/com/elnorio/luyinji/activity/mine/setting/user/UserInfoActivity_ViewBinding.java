/*
 * ButterKnife-style binder for UserInfoActivity. It looks up each view by its id under a root
 * view, casts it and assigns it to the activity's matching field. unbind clears all of those
 * fields and may be called only once.
 */
package com.elnorio.luyinji.activity.mine.setting.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type. The
        // quoted field description appears in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.ivChangePhoto = Utils.findRequiredViewAsType(source, R.id.iv_change_photo, "field 'ivChangePhoto'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.rlUserName = Utils.findRequiredViewAsType(source, R.id.rl_user_name_item, "field 'rlUserName'", RelativeLayout.class);
        target.tvPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_phone_label, "field 'tvPhoneLabel'", TextView.class);
        target.tvUserPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_num, "field 'tvUserPhoneNum'", TextView.class);
        target.rlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rl_phone_num_item, "field 'rlPhoneNum'", RelativeLayout.class);
        target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
        target.rlUserInfoDetail = Utils.findRequiredViewAsType(source, R.id.rl_user_info_detail, "field 'rlUserInfoDetail'", RelativeLayout.class);
        target.ivClearName = Utils.findRequiredViewAsType(source, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
        target.rlChangeUserName = Utils.findRequiredViewAsType(source, R.id.rl_change_user_name, "field 'rlChangeUserName'", RelativeLayout.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the activity's views be released independently of this
        // binder.
        target.ivBack = null;
        target.tvFinish = null;
        target.ivChangePhoto = null;
        target.tvUserName = null;
        target.rlUserName = null;
        target.tvPhoneLabel = null;
        target.tvUserPhoneNum = null;
        target.rlPhoneNum = null;
        target.tvLoginOut = null;
        target.rlUserInfoDetail = null;
        target.ivClearName = null;
        target.rlChangeUserName = null;
        target.etUserName = null;
    }
}
