package recorder.app.core.ui.activity.audio;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity3;

/**
 * Moves the play and the wave cursor to where the user drags the bar.
 */
public class SeekBarListener extends UserSeekListener {
    private final PlayRecorderActivity3 activity;

    public SeekBarListener(PlayRecorderActivity3 activity) {
        this.activity = activity;
    }

    @Override
    protected void onUserSeek(int progress) {
        BackFiveClickListener.seek(activity, progress);
    }
}
