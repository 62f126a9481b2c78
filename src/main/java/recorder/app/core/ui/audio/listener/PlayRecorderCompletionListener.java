package recorder.app.core.ui.audio.listener;

import android.media.MediaPlayer;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity;

/**
 * The play reached the end: back at the start, the play button shows play.
 */
public class PlayRecorderCompletionListener implements MediaPlayer.OnCompletionListener {
    public PlayRecorderActivity activity;

    public PlayRecorderCompletionListener(PlayRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.player.completed = true;
        activity.isPlaying = false;
        activity.updateProgress(0);
        PlayRecorderActivity.updatePlayState(activity);
    }
}
