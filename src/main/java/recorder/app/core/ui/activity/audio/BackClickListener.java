/*
 * Click handler that steps through the play screen's recording list. step() gives the direction:
 * -1 here, and 1 in NextClickListener. On a valid move it pauses any play, switches the current
 * recording, loads its tags into a new TableAdapter, and redraws the info and the waveform.
 */
package recorder.app.core.ui.activity.audio;

import android.view.View;

import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.TableBean;
import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity3;

import java.util.ArrayList;

import recorder.app.core.adapter.TableAdapter;

/**
 * Opens the previous recording of the list: its title, tags and waveform; it plays from the start.
 */
public class BackClickListener implements View.OnClickListener {
    protected final PlayRecorderActivity3 activity;

    public BackClickListener(PlayRecorderActivity3 activity) {
        this.activity = activity;
    }

    protected int step() {
        return -1;
    }

    @Override
    public void onClick(View v) {
        int index = activity.audioIndex + step();
        // A move past either end is ignored: at index 0, stepping back gives -1 and nothing
        // changes.
        if (index < 0 || index >= activity.audioList.size()) {
            return;
        }
        if (activity.player.isPlaying()) {
            activity.player.pause();
        }
        activity.audioIndex = index;
        activity.audio = activity.audioList.get(index);
        // Setting isInitial again makes BackFiveClickListener.seek skip the player's seekTo for
        // the new recording.
        activity.isInitial = true;
        activity.tables = App.tableMap.get(activity.audio.getId());
        if (activity.tables == null) {
            activity.tables = new ArrayList<TableBean>();
            App.tableMap.put(activity.audio.getId(), activity.tables);
        }
        activity.adapter = new TableAdapter(activity.tables);
        activity.recyclerview.setAdapter(activity.adapter);
        activity.showAudioInfo();
        activity.loadWaveform();
    }
}
