package recorder.app.core.ui.audio.listener;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity;
import com.elnorio.luyinji.view.view.WaveAllView;

/**
 * Lets the wave remove its screen's flags when one is tapped.
 */
public class PlayRecorderFlagListener implements WaveAllView.FlagListener {
    public PlayRecorderActivity activity;

    public PlayRecorderFlagListener(PlayRecorderActivity activity) {
        this.activity = activity;
    }
}
