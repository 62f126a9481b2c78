/*
 * Pauses the screen's recorder on a separate thread, reusing the activity reference that the
 * parent class stores.
 */
package app.recorder.core.ui.activity.audio;

import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;

public class PauseRecordThread extends StartRecordThread {

    public PauseRecordThread(RecordingNewActivity activity) {
        super(activity);
    }

    @Override
    public void run() {
        activity.recorder.pause();
    }
}
