package app.recorder.core.ui.activity.audio;

import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;

/**
 * Starts reading the screen's take (WaveRecorder.resume) off the main thread. PauseRecordThread
 * holds it (WaveRecorder.pause) off the main thread too, as the hold waits for the reader to finish.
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
