/*
 * Play/pause toggle for PlayRecorderActivity, driven by the activity's isPlaying flag rather than
 * by asking the player.
 */
package recorder.app.core.ui.audio.listener;

import android.view.View;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity;

/**
 * Pauses the play, or goes on with it, once the recording is ready.
 */
public class PlayRecorderStartStopListener implements View.OnClickListener {
    public PlayRecorderActivity activity;

    public PlayRecorderStartStopListener(PlayRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps that come before the prepared listener has run are ignored, so no pause or resume
        // reaches an unprepared player.
        if (!activity.player.prepared) {
            return;
        }
        if (activity.isPlaying) {
            activity.player.pause();
        } else {
            activity.player.resume();
        }
        // The flag flips after the call, and then updatePlayState redraws from it.
        activity.isPlaying = !activity.isPlaying;
        PlayRecorderActivity.updatePlayState(activity);
    }
}
