package com.recorder.app.ui.activity.setting;

import android.view.View;

import com.elnorio.luyinji.ui.activity.setting.SettingActivity;

import app.recorder.core.util.PreferenceHelper;

/**
 * Signs out on this device: forgets the login and the account's VIP state, then redraws the header.
 */
public class LogoutClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceHelper.getInstance().preferences.edit().remove("token").remove("account_id")
                .remove("mobile").remove("IS_VIP").apply();
        activity.updateUserInfoView();
    }
}
