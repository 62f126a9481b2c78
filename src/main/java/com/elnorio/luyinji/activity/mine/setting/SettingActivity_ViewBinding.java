/*
 * Connects SettingActivity's annotated fields to the views in its layout and routes their clicks
 * to onViewClick. The constructor finds each of the twelve views by id, casts it to the field's
 * type and assigns it. For the eight clickable views it also installs a debouncing listener that
 * forwards the clicked view, and keeps that view so the listener can be removed later. unbind
 * reverses this once by clearing the activity fields and detaching every listener; a second call
 * throws.
 */
package com.elnorio.luyinji.activity.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind, where a null value marks the bindings as already released.
     */
    private SettingActivity target;

    /**
     * The eight views that carry click listeners, kept only so unbind can remove them.
     */
    private View ivBackView;
    private View rlUserInfoView;
    private View rlUserAgreementView;
    private View rlPrivacyPolicyView;
    private View rlEncryptionView;
    private View rlClearCacheView;
    private View tvQuitView;
    private View rlPermissionView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // If the id is absent from the layout, findRequiredView throws an exception whose message
        // names the field and method given in this description.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The listener captures target, so the activity stays reachable from this view until
        // unbind removes it. DebouncingOnClickListener drops repeat taps that arrive before the
        // previous one is handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on so onViewClick can switch on its id.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onViewClick'");
        target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
        rlUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement' and method 'onViewClick'");
        target.rlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
        rlUserAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy' and method 'onViewClick'");
        target.rlPrivacyPolicy = Utils.castView(view, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
        rlPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This row and the three views below it have no click handling, so each is found and cast
        // in one step and no view is kept for it.
        target.rlWelcomeGrade = Utils.findRequiredViewAsType(source, R.id.rl_welcome_grade, "field 'rlWelcomeGrade'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_encryption, "field 'rlEncryption' and method 'onViewClick'");
        target.rlEncryption = Utils.castView(view, R.id.rl_encryption, "field 'rlEncryption'", RelativeLayout.class);
        rlEncryptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onViewClick'");
        target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
        rlClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.swEncryption = Utils.findRequiredViewAsType(source, R.id.sw_encryption, "field 'swEncryption'", Switch.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // tvQuit is a TextView but is clickable like the rows and forwards to the same handler.
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClick'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        tvQuitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_permission, "field 'rlPermission' and method 'onViewClick'");
        target.rlPermission = Utils.castView(view, R.id.rl_permission, "field 'rlPermission'", RelativeLayout.class);
        rlPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Guards against a second unbind, since the cleared fields below would otherwise be
        // dereferenced again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rlUserInfo = null;
        target.rlUserAgreement = null;
        target.rlPrivacyPolicy = null;
        target.rlWelcomeGrade = null;
        target.rlEncryption = null;
        target.rlClearCache = null;
        target.tvCacheSize = null;
        target.swEncryption = null;
        target.tvVersion = null;
        target.tvQuit = null;
        target.rlPermission = null;

        // Removing each listener drops the anonymous class that holds the activity, so the views
        // no longer reference it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlUserInfoView.setOnClickListener(null);
        rlUserInfoView = null;
        rlUserAgreementView.setOnClickListener(null);
        rlUserAgreementView = null;
        rlPrivacyPolicyView.setOnClickListener(null);
        rlPrivacyPolicyView = null;
        rlEncryptionView.setOnClickListener(null);
        rlEncryptionView = null;
        rlClearCacheView.setOnClickListener(null);
        rlClearCacheView = null;
        tvQuitView.setOnClickListener(null);
        tvQuitView = null;
        rlPermissionView.setOnClickListener(null);
        rlPermissionView = null;
    }
}
