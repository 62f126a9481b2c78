/*
 * Binds the result screen's header, text, play button, seek bar and action icons into
 * TranslationResultActivity2 when its onCreate calls ButterKnife.bind. It also routes clicks on
 * six views to that activity's onViewClicked. The constructor runs once at bind time and writes
 * the public fields directly. onViewClicked tells the sources apart by id, so one handler serves
 * finish, text size, play, send and copy. A missing id or a view of another class throws during
 * binding.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class TranslationResultActivity2_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread, and target's fields must not be private because they are
     * assigned here.
     */
    @UiThread
    public TranslationResultActivity2_ViewBinding(final TranslationResultActivity2 target, View view) {
        View view2 = Utils.findRequiredView(view, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
        target.imgFinish = Utils.castView(view2, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // img_changeSizi is found once and stored as an ImageView, and the same instance gets the
        // listener behind the size toggle.
        View view3 = Utils.findRequiredView(view, R.id.img_changeSizi, "field 'imgChangeSizi' and method 'onViewClicked'");
        target.imgChangeSizi = Utils.castView(view3, R.id.img_changeSizi, "field 'imgChangeSizi'", ImageView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        // img_play clicks reach togglePlay through onViewClicked, with repeat taps debounced.
        View view4 = Utils.findRequiredView(view, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
        target.imgPlay = Utils.castView(view4, R.id.img_play, "field 'imgPlay'", ImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // seekBar gets no click listener here; the activity sets its own change listener in
        // onCreate after binding.
        target.seekBar = Utils.findRequiredViewAsType(view, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        View view5 = Utils.findRequiredView(view, R.id.img_send, "field 'imgSend' and method 'onViewClicked'");
        target.imgSend = Utils.castView(view5, R.id.img_send, "field 'imgSend'", ImageView.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.img_copy, "field 'imgCopy' and method 'onViewClicked'");
        target.imgCopy = Utils.castView(view6, R.id.img_copy, "field 'imgCopy'", ImageView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // tv_finish gets only a listener, no field, and shares the finish branch with img_finish.
        Utils.findRequiredView(view, R.id.tv_finish, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nothing is released here, so the fields and listeners stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
