package recorder.app.core.ui.activity.audio;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity3;

/**
 * Moves the play 5 s on, not past the end.
 */
public class NextFiveClickListener extends BackFiveClickListener {

    public NextFiveClickListener(PlayRecorderActivity3 activity) {
        super(activity);
    }

    @Override
    protected int offset() {
        return 5000;
    }
}
