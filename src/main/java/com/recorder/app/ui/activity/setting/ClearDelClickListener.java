package com.recorder.app.ui.activity.setting;

import android.content.Intent;
import android.view.View;

import com.elnorio.luyinji.ui.activity.home.DelAudioActivity;
import com.elnorio.luyinji.ui.activity.setting.SettingActivity;

/**
 * Opens the recycle bin; the totals are redrawn when it reports a change (request 106).
 */
public class ClearDelClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public ClearDelClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, DelAudioActivity.class), 106);
    }
}
