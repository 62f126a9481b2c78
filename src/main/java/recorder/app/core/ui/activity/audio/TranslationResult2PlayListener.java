package recorder.app.core.ui.activity.audio;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.ui.activity.audio.TranslationResultActivity2;

import recorder.app.core.utils.player.PlayerListener;

/**
 * At the end of the play: the play icon, the bar back at the start and its refresh stopped.
 */
public class TranslationResult2PlayListener implements PlayerListener {
    private final TranslationResultActivity2 activity;

    public TranslationResult2PlayListener(TranslationResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackCompleted() {
        activity.imgPlay.setBackgroundResource(R.mipmap.icon_play2_1);
        activity.seekBar.setProgress(0);
        activity.progressHandler.removeMessages(100);
    }
}
