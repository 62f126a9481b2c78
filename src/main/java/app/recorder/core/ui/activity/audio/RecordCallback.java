package app.recorder.core.ui.activity.audio;

import android.os.Handler;
import android.os.Message;

import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;

import common.base.util.FileUtils;

/**
 * Messages of the recorder's reader thread: arg1 -2 is a failed read.
 */
public class RecordCallback implements Handler.Callback {
    public RecordCallback(RecordingNewActivity activity) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == -2) {
            FileUtils.toast("录音失败");
        }
        return true;
    }
}
