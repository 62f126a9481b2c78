/*
 * Save button of the play screen: it opens the rename dialog with the activity's renameListener,
 * so whatever happens to the entered name is done by that listener, not here.
 */
package recorder.app.core.ui.activity.audio;

import android.view.View;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity3;
import com.elnorio.luyinji.view.AduioRenameDialog;

/**
 * Asks for the recording's new name.
 */
public class SaveClickListener implements View.OnClickListener {
    private final PlayRecorderActivity3 activity;

    public SaveClickListener(PlayRecorderActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AduioRenameDialog(activity, activity.renameListener).show();
    }
}
