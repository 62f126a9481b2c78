package app.recorder.core.ui.activity.audio;

import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;

import recorder.app.core.ui.activity.audio.UserSeekListener;

/**
 * The recording screen's seek bar: nothing is sought while recording.
 */
public class SeekBarListener extends UserSeekListener {

    public SeekBarListener(RecordingNewActivity activity) {
    }

    @Override
    protected void onUserSeek(int progress) {
    }
}
