/*
 * Opens PhoneLoginActivity only while SettingActivity has no token, so the same row does nothing
 * once the user is signed in.
 */
package com.recorder.app.ui.activity.setting;

import android.content.Intent;
import android.view.View;

import com.elnorio.luyinji.activity.login.PhoneLoginActivity;
import com.elnorio.luyinji.ui.activity.setting.SettingActivity;

import common.base.util.FileUtils;

/**
 * Signed out, opens the app's login; the header is redrawn when it succeeds (request 101).
 */
public class LoginClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public LoginClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isEmpty treats both null and an empty string as signed out.
        if (FileUtils.isEmpty(activity.token)) {
            // Request code 101 is how SettingActivity's result handling tells this login apart
            // from other screens.
            activity.startActivityForResult(new Intent(activity, PhoneLoginActivity.class), 101);
        }
    }
}
