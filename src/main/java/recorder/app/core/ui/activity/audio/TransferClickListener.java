/*
 * Speech-to-text button of the play screen: it launches SpeechTranslationActivity for the
 * activity's current recording, which changes as the previous and next buttons move through the
 * list.
 */
package recorder.app.core.ui.activity.audio;

import android.view.View;

import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity3;
import com.elnorio.luyinji.ui.activity.audio.SpeechTranslationActivity;

/**
 * Opens speech to text for the recording.
 */
public class TransferClickListener implements View.OnClickListener {
    private final PlayRecorderActivity3 activity;

    public TransferClickListener(PlayRecorderActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpeechTranslationActivity.launch(activity, activity.audio);
    }
}
