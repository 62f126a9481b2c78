/*
 * Opens the about page bundled with the app in WebActivity, with the title "关于我们", when the
 * setting row is tapped.
 */
package com.recorder.app.ui.activity.setting;

import android.view.View;

import com.elnorio.luyinji.ui.activity.WebActivity;
import com.elnorio.luyinji.ui.activity.setting.SettingActivity;

/**
 * Opens the about page, bundled with the app.
 */
public class AboutUsClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public AboutUsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL points into the APK's assets folder, so the page loads without a network
        // connection.
        WebActivity.start(activity, "关于我们", "file:///android_asset/about.html");
    }
}
