/*
 * Binds the result screen's views into TranslationResultActivity and routes clicks on six of them
 * to its onViewClicked. ButterKnife.bind(this, decorView) in onCreate runs this constructor once,
 * before any field is read. tvContent, seekBar and rlTop only become fields, while the icons and
 * tv_finish also dispatch clicks that onViewClicked sorts by id. A missing id or a view of another
 * class throws at bind time rather than leaving a null field.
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

public class TranslationResultActivity_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread. view is the root searched for every id.
     */
    @UiThread
    public TranslationResultActivity_ViewBinding(final TranslationResultActivity target, View view) {
        View view2 = Utils.findRequiredView(view, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
        target.imgFinish = Utils.castView(view2, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The size icon is stored and also wired to onViewClicked, where it sets the content text
        // size.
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
        // Play clicks go to onViewClicked, which picks the icon and then calls togglePlay.
        View view4 = Utils.findRequiredView(view, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
        target.imgPlay = Utils.castView(view4, R.id.img_play, "field 'imgPlay'", ImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The seek bar is only stored here; its change listener comes from onCreate.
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
        // tv_finish only gets a click listener, which ends the screen like img_finish.
        Utils.findRequiredView(view, R.id.tv_finish, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nothing is released here, so the fields and listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
