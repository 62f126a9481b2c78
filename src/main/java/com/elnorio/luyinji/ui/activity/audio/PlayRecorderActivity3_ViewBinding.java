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
import com.elnorio.luyinji.utils.audio_record.WaveformView;

import e.b.c_2;

/**
 * ButterKnife.bind in PlayRecorderActivity3 finds this class by its name and calls this
 * constructor. The class name and the (target, View) signature must stay paired with the activity.
 */
public class PlayRecorderActivity3_ViewBinding implements Unbinder {
    @UiThread
    public PlayRecorderActivity3_ViewBinding(PlayRecorderActivity3 target, View source) {
        // Each line assigns one public field of the target from the view with that id. The class
        // argument must match the field's type, and the quoted text names the field.
        target.imgFinish = c_2.b(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        target.tvTitle = c_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = c_2.b(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.recyclerview = c_2.b(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.imgAddTable = c_2.b(source, R.id.img_add_table, "field 'imgAddTable'", ImageView.class);
        target.waveView = c_2.b(source, R.id.waveView, "field 'waveView'", WaveformView.class);
        target.imgStopTime = c_2.b(source, R.id.img_stop_time, "field 'imgStopTime'", ImageView.class);
        target.imgPlayType = c_2.b(source, R.id.img_play_type, "field 'imgPlayType'", ImageView.class);
        target.tvEndTime = c_2.b(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.seekBar = c_2.b(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.imgBack = c_2.b(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgBackFive = c_2.b(source, R.id.img_back_five, "field 'imgBackFive'", ImageView.class);
        target.imgStartStop = c_2.b(source, R.id.img_start_stop, "field 'imgStartStop'", ImageView.class);
        target.imgNextFive = c_2.b(source, R.id.img_next_five, "field 'imgNextFive'", ImageView.class);
        target.imgNext = c_2.b(source, R.id.img_next, "field 'imgNext'", ImageView.class);
        target.centerLayout = c_2.b(source, R.id.center_layout, "field 'centerLayout'", RelativeLayout.class);
        target.imgSave = c_2.b(source, R.id.img_save, "field 'imgSave'", ImageView.class);
        target.imgTransfer = c_2.b(source, R.id.img_transfer, "field 'imgTransfer'", ImageView.class);
        target.layoutTransfer = c_2.b(source, R.id.layout_transfer, "field 'layoutTransfer'", RelativeLayout.class);
        target.imgTable = c_2.b(source, R.id.img_table, "field 'imgTable'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
