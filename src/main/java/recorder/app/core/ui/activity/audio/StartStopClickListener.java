/*
 * Play/pause button of the play screen; it holds no state and leaves the choice between playing
 * and pausing to the activity's togglePlay.
 */
package recorder.app.core.ui.activity.audio;

import android.view.View;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity3;

/**
 * Plays or pauses the recording.
 */
public class StartStopClickListener implements View.OnClickListener {
    private final PlayRecorderActivity3 activity;

    public StartStopClickListener(PlayRecorderActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlay();
    }
}
