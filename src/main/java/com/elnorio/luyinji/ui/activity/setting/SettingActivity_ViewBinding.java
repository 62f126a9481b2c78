/*
 * Binds the settings screen's 26 view fields. For each one it finds the view by id under source,
 * checks that it has the field's type and stores it on the activity. No click listeners are set
 * here; SettingActivity attaches those itself in onCreate, after binding. If any id is missing
 * from the layout or belongs to a view of another type, the lookup throws IllegalStateException
 * naming the field, so the screen fails when it binds rather than on a later use.
 */
package com.elnorio.luyinji.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread once the layout is in place. Each lookup is independent of the
     * others, so their order does not matter. The first failure stops the rest and leaves the
     * earlier fields set.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.allLeft = Utils.findRequiredViewAsType(source, R.id.all_left, "field 'allLeft'", ImageView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvAllSize = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tvAllSize'", TextView.class);
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        target.delLeft = Utils.findRequiredViewAsType(source, R.id.del_left, "field 'delLeft'", ImageView.class);
        target.tvDelAll = Utils.findRequiredViewAsType(source, R.id.tv_del_all, "field 'tvDelAll'", TextView.class);
        target.tvDelSize = Utils.findRequiredViewAsType(source, R.id.tv_del_size, "field 'tvDelSize'", TextView.class);
        target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
        target.tvFw = Utils.findRequiredViewAsType(source, R.id.tv_fw, "field 'tvFw'", TextView.class);
        target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        target.tvYp = Utils.findRequiredViewAsType(source, R.id.tv_yp, "field 'tvYp'", TextView.class);
        // tvAudioEnd is the view the activity rewrites when a child screen returns with request
        // code 102.
        target.tvAudioEnd = Utils.findRequiredViewAsType(source, R.id.tv_audio_end, "field 'tvAudioEnd'", TextView.class);
        target.llGs = Utils.findRequiredViewAsType(source, R.id.ll_gs, "field 'llGs'", LinearLayout.class);
        target.llMoren = Utils.findRequiredViewAsType(source, R.id.ll_moren, "field 'llMoren'", LinearLayout.class);
        target.tvFzgn = Utils.findRequiredViewAsType(source, R.id.tv_fzgn, "field 'tvFzgn'", TextView.class);
        target.llFzgn = Utils.findRequiredViewAsType(source, R.id.ll_fzgn, "field 'llFzgn'", LinearLayout.class);
        target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
        target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
        target.llAboutus = Utils.findRequiredViewAsType(source, R.id.ll_aboutus, "field 'llAboutus'", LinearLayout.class);
        // The views from here to tvOutLogin form the header that updateUserInfoView rewrites on
        // each account refresh.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
        target.imgToLogin = Utils.findRequiredViewAsType(source, R.id.img_to_login, "field 'imgToLogin'", ImageView.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
        target.tvOutLogin = Utils.findRequiredViewAsType(source, R.id.tv_out_login, "field 'tvOutLogin'", TextView.class);
    }

    /**
     * Nothing to release: this binding keeps no references, and the activity's fields stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
