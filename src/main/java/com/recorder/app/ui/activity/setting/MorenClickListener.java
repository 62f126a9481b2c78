/*
 * Opens MorenActivity when its setting row is tapped; no result is expected, so nothing is redrawn
 * on return here.
 */
package com.recorder.app.ui.activity.setting;

import android.content.Intent;
import android.view.View;

import com.elnorio.luyinji.ui.activity.setting.MorenActivity;
import com.elnorio.luyinji.ui.activity.setting.SettingActivity;

/**
 * Opens the choice of how new recordings are named.
 */
public class MorenClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public MorenClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MorenActivity.class));
    }
}
