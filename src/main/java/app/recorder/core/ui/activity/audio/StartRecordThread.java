package app.recorder.core.ui.activity.audio;

import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;

/**
 * Switches the screen's take between held and reading (WaveRecorder.pause) off the main thread,
 * as the hold waits for the reader to finish.
 */
public class StartRecordThread extends Thread {
    private final RecordingNewActivity activity;

    public StartRecordThread(RecordingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recorder.pause();
    }
}
