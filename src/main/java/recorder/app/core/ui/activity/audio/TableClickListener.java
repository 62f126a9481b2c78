/*
 * Tag button of the play screen: each tap builds a new TablePopup over the activity's current tag
 * list and keeps it in activity.tablePopup, so after switching recordings the picker edits the new
 * list.
 */
package recorder.app.core.ui.activity.audio;

import android.view.View;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity3;
import com.elnorio.luyinji.view.TablePopup;

/**
 * Shows the tag picker for the recording's tags.
 */
public class TableClickListener implements View.OnClickListener {
    private final PlayRecorderActivity3 activity;

    public TableClickListener(PlayRecorderActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tablePopup = new TablePopup(activity, activity.tableChangeListener, "", activity.tables);
        activity.tablePopup.showPopupWindow();
    }
}
