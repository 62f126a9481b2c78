/*
 * Opens a VipPopup over SettingActivity when the VIP row is tapped; each tap builds a new popup.
 */
package com.recorder.app.ui.activity.setting;

import android.view.View;

import com.elnorio.luyinji.ui.activity.setting.SettingActivity;
import com.elnorio.luyinji.view.VipPopup;

/**
 * Shows the VIP offer.
 */
public class VipClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public VipClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new VipPopup(activity).showPopupWindow();
    }
}
