/*
 * Share action of the recording popup: it closes the popup first, then passes a File built from
 * the recording's path to PlatformUtil.shareFile with the popup's context.
 */
package recorder.app.common.ui;

import android.view.View;

import com.elnorio.luyinji.util.PlatformUtil;
import com.elnorio.luyinji.view.AudioSettingPopup;

import java.io.File;

/**
 * Shares the recording's file.
 */
public class AudioExportListener implements View.OnClickListener {
    private final AudioSettingPopup popup;

    public AudioExportListener(AudioSettingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        PlatformUtil.shareFile(popup.getContext(), new File(popup.audioBean.getPath()));
    }
}
