package recorder.app.common.ui;

import android.view.View;

import com.elnorio.luyinji.view.AduioRenameDialog;
import com.elnorio.luyinji.view.AudioSettingPopup;

/**
 * Asks for the recording's new name, for the popup's rename callback.
 */
public class AudioRenameListener implements View.OnClickListener {
    private final AudioSettingPopup popup;

    public AudioRenameListener(AudioSettingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        new AduioRenameDialog(popup.getContext(), popup.renameCallback).show();
    }
}
