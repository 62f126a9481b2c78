package recorder.app.core.ui.activity.audio;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity3;

/**
 * Opens the next recording of the list.
 */
public class NextClickListener extends BackClickListener {

    public NextClickListener(PlayRecorderActivity3 activity) {
        super(activity);
    }

    @Override
    protected int step() {
        return 1;
    }
}
