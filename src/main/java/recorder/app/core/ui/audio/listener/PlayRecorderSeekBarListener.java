package recorder.app.core.ui.audio.listener;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity;

import recorder.app.core.ui.activity.audio.UserSeekListener;

/**
 * Moves the play and the wave's progress to where the user drags the bar.
 */
public class PlayRecorderSeekBarListener extends UserSeekListener {
    public PlayRecorderActivity activity;

    public PlayRecorderSeekBarListener(PlayRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onUserSeek(int progress) {
        if (activity.player.prepared) {
            activity.player.mediaPlayer.seekTo(progress);
        }
        activity.waveView.setProgress((float) progress / activity.seekBar.getMax());
    }
}
