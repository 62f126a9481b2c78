/*
 * Binds PlayRecorderActivity3's views in the ButterKnife generated-binding style. The constructor
 * looks up each view by id under the given root and casts it to the expected type, then stores it
 * in the activity's matching public field. The quoted field name is only used in the error raised
 * when a view is missing or of the wrong type. It must run before the activity reads any view
 * field; onCreate triggers it through ButterKnife.bind with the window's decor view.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.elnorio.luyinji.R;
import com.cokus.wavelibrary.view.WaveformView;

import butterknife.internal.Utils;

public class PlayRecorderActivity3_ViewBinding implements Unbinder {
    @UiThread
    public PlayRecorderActivity3_ViewBinding(PlayRecorderActivity3 target, View source) {
        target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.imgAddTable = Utils.findRequiredViewAsType(source, R.id.img_add_table, "field 'imgAddTable'", ImageView.class);
        // The waveform is bound as WaveformView, the type whose setSoundFile and recomputeHeights
        // the activity calls.
        target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveformView.class);
        target.imgStopTime = Utils.findRequiredViewAsType(source, R.id.img_stop_time, "field 'imgStopTime'", ImageView.class);
        target.imgPlayType = Utils.findRequiredViewAsType(source, R.id.img_play_type, "field 'imgPlayType'", ImageView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgBackFive = Utils.findRequiredViewAsType(source, R.id.img_back_five, "field 'imgBackFive'", ImageView.class);
        target.imgStartStop = Utils.findRequiredViewAsType(source, R.id.img_start_stop, "field 'imgStartStop'", ImageView.class);
        target.imgNextFive = Utils.findRequiredViewAsType(source, R.id.img_next_five, "field 'imgNextFive'", ImageView.class);
        target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
        target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", RelativeLayout.class);
        target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
        target.imgTransfer = Utils.findRequiredViewAsType(source, R.id.img_transfer, "field 'imgTransfer'", ImageView.class);
        target.layoutTransfer = Utils.findRequiredViewAsType(source, R.id.layout_transfer, "field 'layoutTransfer'", RelativeLayout.class);
        target.imgTable = Utils.findRequiredViewAsType(source, R.id.img_table, "field 'imgTable'", ImageView.class);
    }

    /**
     * Nothing is cleared here, so the activity's fields keep their view references after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
}
