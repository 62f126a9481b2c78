/*
 * Seek bar handler for TranslationResultActivity that passes the user's drag position to the
 * activity's player.
 */
package recorder.app.core.ui.activity.audio;

import com.elnorio.luyinji.ui.activity.audio.TranslationResultActivity;

/**
 * Moves the play to where the user drags the bar.
 */
public class TranslationResultSeekBarListener extends UserSeekListener {
    private final TranslationResultActivity activity;

    public TranslationResultSeekBarListener(TranslationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onUserSeek(int progress) {
        // Before the player exists, a drag moves only the bar and nothing is seeked.
        if (activity.player != null) {
            activity.player.seekTo(progress);
        }
    }
}
