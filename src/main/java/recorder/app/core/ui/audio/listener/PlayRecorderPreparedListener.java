/*
 * Starts play as soon as the MediaPlayer finishes preparing, and marks the activity's player as
 * prepared, which the seek bar and play button handlers check before acting.
 */
package recorder.app.core.ui.audio.listener;

import android.media.MediaPlayer;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity;

/**
 * The recording is ready: it starts playing.
 */
public class PlayRecorderPreparedListener implements MediaPlayer.OnPreparedListener {
    public PlayRecorderActivity activity;

    public PlayRecorderPreparedListener(PlayRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.player.prepared = true;
        mp.start();
        activity.isPlaying = true;
        // This runs after isPlaying is set, so the shown state matches it.
        PlayRecorderActivity.updatePlayState(activity);
    }
}
