/*
 * Connects the help-and-feedback screen's views to its activity in one pass: each view is found by
 * id under the given root, cast to its field type and stored on the target. Eight of them, the
 * close icon and seven rows, are also made clickable. Every one of those clicks goes to the single
 * onViewClicked method along with the clicked view, so that method must tell them apart. The other
 * three views are only stored, and the binding keeps nothing once the constructor ends.
 */
package com.elnorio.luyinji.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread with the layout already in place under source. An id missing
     * from it, or a view of another type, makes the lookup throw IllegalStateException quoting the
     * description string. Fields bound before the failing one stay set.
     */
    @UiThread
    public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity target, View source) {
        // Fetched once as a plain View so that one reference is both cast into the field and given
        // the listener; each row below repeats this pattern.
        View view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
        target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        // The debouncing listener drops a click that comes before the main thread re-enables
        // clicks after the previous one, so a quick double tap on any of these views reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the view itself, so onViewClicked can branch on its id.
                target.onViewClicked(v);
            }
        });
        // Found and cast in one step with no listener, the same as imgRight and tvQq below.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_jm, "field 'rlJm' and method 'onViewClicked'");
        target.rlJm = Utils.castView(view2, R.id.rl_jm, "field 'rlJm'", RelativeLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rl_gn, "field 'rlGn' and method 'onViewClicked'");
        target.rlGn = Utils.castView(view3, R.id.rl_gn, "field 'rlGn'", RelativeLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.rl_nr, "field 'rlNr' and method 'onViewClicked'");
        target.rlNr = Utils.castView(view4, R.id.rl_nr, "field 'rlNr'", RelativeLayout.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rl_qt, "field 'rlQt' and method 'onViewClicked'");
        target.rlQt = Utils.castView(view5, R.id.rl_qt, "field 'rlQt'", RelativeLayout.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.rl_cpjy, "field 'rlCpjy' and method 'onViewClicked'");
        target.rlCpjy = Utils.castView(view6, R.id.rl_cpjy, "field 'rlCpjy'", RelativeLayout.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        View view7 = Utils.findRequiredView(source, R.id.rl_zhuxiao, "field 'rlZhuxiao' and method 'onViewClicked'");
        target.rlZhuxiao = Utils.castView(view7, R.id.rl_zhuxiao, "field 'rlZhuxiao'", RelativeLayout.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        View view8 = Utils.findRequiredView(source, R.id.rl_lianxiqq, "field 'rlLianxiqq' and method 'onViewClicked'");
        target.rlLianxiqq = Utils.castView(view8, R.id.rl_lianxiqq, "field 'rlLianxiqq'", RelativeLayout.class);
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Does nothing: this binding holds no references to release.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
