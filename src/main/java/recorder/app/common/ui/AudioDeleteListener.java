/*
 * Soft-deletes the popup's recording: it sets the recording's delete flag, saves all of
 * App.audioMap as JSON, posts a FileBean event for other screens and then closes the popup.
 */
package recorder.app.common.ui;

import android.view.View;

import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.EventBean;
import com.elnorio.luyinji.view.AudioSettingPopup;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.recorder.core.util.PreferenceHelper;
import common.base.util.FileUtils;

/**
 * Moves the recording to the recycle bin, keeps that and tells the other screens.
 */
public class AudioDeleteListener implements View.OnClickListener {
    private final AudioSettingPopup popup;

    public AudioDeleteListener(AudioSettingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.audioBean.setIsdel(true);
        // This save must come after the flag is set, because the flag is kept only through the
        // saved JSON.
        PreferenceHelper.getInstance().putString(FileUtils.getAudioMapKey(), new Gson().toJson(App.audioMap));
        EventBus.getDefault().post(new EventBean.FileBean("0"));
        popup.dismiss();
    }
}
