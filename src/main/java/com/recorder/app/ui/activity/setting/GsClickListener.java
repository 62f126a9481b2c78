package com.recorder.app.ui.activity.setting;

import android.view.View;

import com.elnorio.luyinji.ui.activity.setting.SettingActivity;

/**
 * The audio-format row. No format chooser exists (recordings are always WAV), so a tap does
 * nothing.
 */
public class GsClickListener implements View.OnClickListener {

    public GsClickListener(SettingActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
