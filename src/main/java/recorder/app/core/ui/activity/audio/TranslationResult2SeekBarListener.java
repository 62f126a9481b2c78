package recorder.app.core.ui.activity.audio;

import com.elnorio.luyinji.ui.activity.audio.TranslationResultActivity2;

/**
 * Moves the play to where the user drags the bar, once it has been prepared.
 */
public class TranslationResult2SeekBarListener extends UserSeekListener {
    private final TranslationResultActivity2 activity;

    public TranslationResult2SeekBarListener(TranslationResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onUserSeek(int progress) {
        if (!activity.needPrepare) {
            activity.player.mediaPlayer.seekTo(progress);
        }
    }
}
