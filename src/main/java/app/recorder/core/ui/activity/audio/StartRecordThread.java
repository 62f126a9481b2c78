package app.recorder.core.ui.activity.audio;

import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;

/**
 * Sets the screen's take reading (WaveRecorder.resume) off the main thread; PauseRecordThread
 * holds it there, as the hold waits for the reader to finish.
 */
public class StartRecordThread extends Thread {
    protected final RecordingNewActivity activity;

    public StartRecordThread(RecordingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recorder.resume();
    }
}
