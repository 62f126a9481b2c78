/*
 * Binds a speech translation screen's views into the public fields of SpeechTranslationActivity
 * and routes clicks on six views to its single onViewClicked handler. All the work happens in the
 * constructor, which ButterKnife.bind runs once for that activity. onViewClicked receives the
 * clicked view, so the activity tells the sources apart by id. A missing id or a view of the wrong
 * class throws during binding instead of leaving a null field.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class SpeechTranslationActivity_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread. view is the root searched for every id, and target's fields are
     * written directly, so they must not be private.
     */
    @UiThread
    public SpeechTranslationActivity_ViewBinding(final SpeechTranslationActivity target, View view) {
        // A view that carries both a field and a click is found once as a plain View and then
        // cast, so the stored instance is the one that gets the listener.
        View view2 = Utils.findRequiredView(view, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
        target.imgFinish = Utils.castView(view2, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        // DebouncingOnClickListener drops further clicks until the main thread has moved past the
        // current one, so one quick double tap yields a single onViewClicked call.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // view_1 is bound without a type check, so any View subclass in the layout is accepted.
        target.view1 = Utils.findRequiredView(view, R.id.view_1, "field 'view1'");
        target.rlTime = Utils.findRequiredViewAsType(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        target.tvRecharge = Utils.findRequiredViewAsType(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.rl_recharge, "field 'rlRecharge' and method 'onViewClicked'");
        target.rlRecharge = Utils.castView(view3, R.id.rl_recharge, "field 'rlRecharge'", RelativeLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.imgLanguage = Utils.findRequiredViewAsType(view, R.id.img_language, "field 'imgLanguage'", ImageView.class);
        View view4 = Utils.findRequiredView(view, R.id.rl_language, "field 'rlLanguage' and method 'onViewClicked'");
        target.rlLanguage = Utils.castView(view4, R.id.rl_language, "field 'rlLanguage'", RelativeLayout.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvStart = Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        View view5 = Utils.findRequiredView(view, R.id.rl_start, "field 'rlStart' and method 'onViewClicked'");
        target.rlStart = Utils.castView(view5, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rl1 = Utils.findRequiredViewAsType(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
        target.tv11 = Utils.findRequiredViewAsType(view, R.id.tv_11, "field 'tv11'", TextView.class);
        // tv_result is both a bound TextView and a click source, and its clicks go through the
        // same onViewClicked as the buttons.
        View view6 = Utils.findRequiredView(view, R.id.tv_result, "field 'tvResult' and method 'onViewClicked'");
        target.tvResult = Utils.castView(view6, R.id.tv_result, "field 'tvResult'", TextView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rl2 = Utils.findRequiredViewAsType(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
        target.tvLanguage = Utils.findRequiredViewAsType(view, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        // tv_finish is only a click source: no field is set and the found view is not kept.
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
