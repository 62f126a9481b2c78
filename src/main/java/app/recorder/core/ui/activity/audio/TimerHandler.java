/*
 * Turns the screen's elapsed seconds into its time label each time the timer sends a message.
 */
package app.recorder.core.ui.activity.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;

import java.util.Locale;

/**
 * Shows the recorded time as mm:ss on each tick (what 1) of the screen's timer.
 */
public class TimerHandler extends Handler {
    private final RecordingNewActivity activity;

    public TimerHandler(RecordingNewActivity activity) {
        // It is bound to the main looper, so setText runs on the UI thread whichever thread sends
        // the tick.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            int seconds = activity.elapsedSeconds;
            // For example, 125 seconds gives 02:05; Locale.US keeps the digits ASCII.
            activity.tvAudioTime.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
    }
}
