/*
 * Binds the views of PlayRecorderActivity in the same generated-binding style as
 * PlayRecorderActivity3_ViewBinding. Each of the 24 lookups finds a view by id under the source
 * root, checks it against the expected class, and assigns it to the activity's public field of
 * that name. A missing or wrongly typed view raises an error that names the field from the quoted
 * string. Compared with the PlayRecorderActivity3 binding, this one adds a FrameLayout for
 * recordPlayCut, TextViews for finish, reset and tvPlaySpeed, and takes its waveform from a
 * different id and view class.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.view.WaveAllView;

import butterknife.internal.Utils;

public class PlayRecorderActivity_ViewBinding implements Unbinder {
    @UiThread
    public PlayRecorderActivity_ViewBinding(PlayRecorderActivity target, View source) {
        target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.recordPlayCut = Utils.findRequiredViewAsType(source, R.id.recordPlayCut, "field 'recordPlayCut'", FrameLayout.class);
        target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
        target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.imgAddTable = Utils.findRequiredViewAsType(source, R.id.img_add_table, "field 'imgAddTable'", ImageView.class);
        // The field named waveView is bound to the view with id waveAllView, typed as WaveAllView,
        // and error messages still name 'waveView'.
        target.waveView = Utils.findRequiredViewAsType(source, R.id.waveAllView, "field 'waveView'", WaveAllView.class);
        target.imgStopTime = Utils.findRequiredViewAsType(source, R.id.img_stop_time, "field 'imgStopTime'", ImageView.class);
        // This lookup sits between imgStopTime and imgPlayType; the order affects only which
        // missing view is reported first.
        target.tvPlaySpeed = Utils.findRequiredViewAsType(source, R.id.tv_play_speed, "field 'tvPlaySpeed'", TextView.class);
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
     * Nothing is released here, so fields stay set after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
