package recorder.app.core.ui.activity.audio;

import android.view.View;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity3;

/**
 * Moves the play 5 s back, not before the start.
 */
public class BackFiveClickListener implements View.OnClickListener {
    protected final PlayRecorderActivity3 activity;

    public BackFiveClickListener(PlayRecorderActivity3 activity) {
        this.activity = activity;
    }

    protected int offset() {
        return -5000;
    }

    @Override
    public void onClick(View v) {
        seek(activity, activity.playPosition + offset());
    }

    /**
     * Moves the player (once it has a source), the seek bar and the wave cursor to the position.
     */
    static void seek(PlayRecorderActivity3 activity, int position) {
        position = Math.max(0, Math.min(activity.maxProgress, position));
        if (!activity.isInitial) {
            activity.player.mediaPlayer.seekTo(position);
        }
        activity.playPosition = position;
        activity.seekBar.setProgress(position);
        activity.waveView.setPlayback(activity.waveView.millisecsToPixels(position));
        activity.waveView.invalidate();
    }
}
