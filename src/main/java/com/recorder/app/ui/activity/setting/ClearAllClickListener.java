/*
 * Handles the setting row that clears all recordings. After a ConfirmDialog is confirmed, it flags
 * every recording in App.audioMap as deleted, saves the whole map back to preferences as JSON,
 * posts an EventBus event and redraws the storage totals; cancelling changes nothing.
 */
package com.recorder.app.ui.activity.setting;

import android.view.View;

import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.bean.EventBean;
import com.elnorio.luyinji.ui.activity.setting.SettingActivity;
import com.elnorio.luyinji.view.ConfirmDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.recorder.core.util.PreferenceHelper;
import common.base.util.FileUtils;

/**
 * After a confirm, moves every kept recording to the recycle bin and redraws the totals.
 */
public class ClearAllClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public ClearAllClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContent("清空录音", "全部录音将移入回收站，确定清空吗？");
        dialog.setIConfirm(new ConfirmDialog.IConfirm() {
            @Override
            public void onConfirm(int type) {
                // Only the isdel flag changes; the audio files stay on disk, which is what lets
                // the recycle bin restore them.
                for (AudioBean bean : App.audioMap.values()) {
                    bean.setIsdel(true);
                }
                // Writing the map back under its preference key makes the flags survive a restart;
                // without it, the map loaded next time would hold the old flags.
                PreferenceHelper.getInstance().putString(FileUtils.getAudioMapKey(), new Gson().toJson(App.audioMap));
                EventBus.getDefault().post(new EventBean.FileBean("0"));
                activity.updateStorageSize();
            }
        });
        dialog.show();
    }
}
