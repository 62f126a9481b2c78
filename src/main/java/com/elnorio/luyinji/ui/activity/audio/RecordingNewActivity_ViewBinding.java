/*
 * Fills the public view fields of RecordingNewActivity by looking each view up by id in the given
 * root view. Each lookup goes through ButterKnife's required-view helpers, which throw when the id
 * is missing or the view has another type.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;
import com.cokus.wavelibrary.view.WaveSurfaceView;

public class RecordingNewActivity_ViewBinding implements Unbinder {
    @UiThread
    public RecordingNewActivity_ViewBinding(RecordingNewActivity recordingActivity, View source) {
        recordingActivity.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        recordingActivity.imgStartStop = Utils.findRequiredViewAsType(source, R.id.img_start_stop, "field 'imgStartStop'", ImageView.class);
        recordingActivity.imgEnd = Utils.findRequiredViewAsType(source, R.id.img_end, "field 'imgEnd'", ImageView.class);
        recordingActivity.tvAudioDecibel = Utils.findRequiredViewAsType(source, R.id.tv_audio_decibel, "field 'tvAudioDecibel'", TextView.class);
        recordingActivity.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        recordingActivity.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
        recordingActivity.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveSurfaceView.class);
        recordingActivity.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", TextView.class);
        recordingActivity.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        recordingActivity.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        recordingActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    /**
     * Does nothing, so the bound views stay referenced by the activity fields.
     */
    public void unbind() {
    }
}
