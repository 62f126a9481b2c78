package recorder.app.core.ui.audio.listener;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity;
import com.elnorio.luyinji.view.view.WaveAllView;

/**
 * Lets the wave drive its screen's play when its progress is dragged.
 */
public class PlayRecorderSeekListener implements WaveAllView.ProgressListener {
    public PlayRecorderActivity activity;

    public PlayRecorderSeekListener(PlayRecorderActivity activity) {
        this.activity = activity;
    }
}
