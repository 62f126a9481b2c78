/*
 * Opens HelpAndFeedbackActivity when the help row is tapped, with no extras and no result
 * expected.
 */
package com.recorder.app.ui.activity.setting;

import android.content.Intent;
import android.view.View;

import com.elnorio.luyinji.ui.activity.setting.HelpAndFeedbackActivity;
import com.elnorio.luyinji.ui.activity.setting.SettingActivity;

/**
 * Opens help and feedback.
 */
public class HelpClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public HelpClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, HelpAndFeedbackActivity.class));
    }
}
