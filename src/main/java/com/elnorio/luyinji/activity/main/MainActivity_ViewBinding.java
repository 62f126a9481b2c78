/*
 * Connects MainActivity's annotated fields and click handler to the views of its layout. The
 * one-argument constructor uses the window's decor view as root. The two-argument one looks up
 * each id, casts it to the field's type and stores it, and fails with the quoted field description
 * when a view is missing or of the wrong type. The four clickable views get listeners that forward
 * to onViewClicked and are remembered so unbind can detach them. unbind clears every field and
 * listener and may run only once.
 */
package com.elnorio.luyinji.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class MainActivity_ViewBinding implements Unbinder
{
    private MainActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View clTipsView;
    private View clNoteView;
    private View clMineView;
    private View ivAddView;

    public MainActivity_ViewBinding(MainActivity target)
    {
        // setContentView must already have run, since the lookup searches the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View view)
    {
        this.target = target;

        target.flMainContent = Utils.findRequiredViewAsType(view, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
        View view1 = Utils.findRequiredView(view, R.id.cl_tips, "field 'clTips' and method 'onViewClicked'");
        target.clTips = Utils.castView(view1, R.id.cl_tips, "field 'clTips'", ConstraintLayout.class);
        clTipsView = view1;
        // DebouncingOnClickListener ignores further clicks until its reset, posted to the main
        // thread, has run, so a quick double tap reaches onViewClicked only once.
        view1.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        // Views without click handling use findRequiredViewAsType, which looks up and casts in one
        // step.
        target.ivNote = Utils.findRequiredViewAsType(view, R.id.iv_note, "field 'ivNote'", ImageView.class);
        target.tvNote = Utils.findRequiredViewAsType(view, R.id.tv_note, "field 'tvNote'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.cl_note, "field 'clNote' and method 'onViewClicked'");
        target.clNote = Utils.castView(view2, R.id.cl_note, "field 'clNote'", ConstraintLayout.class);
        clNoteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        target.ivMine = Utils.findRequiredViewAsType(view, R.id.iv_mine, "field 'ivMine'", ImageView.class);
        target.tvMine = Utils.findRequiredViewAsType(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.cl_mine, "field 'clMine' and method 'onViewClicked'");
        target.clMine = Utils.castView(view3, R.id.cl_mine, "field 'clMine'", ConstraintLayout.class);
        clMineView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view4, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        MainActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped first so the binding no longer refers to the activity.
        this.target = null;
        target.flMainContent = null;
        target.clTips = null;
        target.ivNote = null;
        target.tvNote = null;
        target.clNote = null;
        target.ivMine = null;
        target.tvMine = null;
        target.clMine = null;
        target.ivAdd = null;

        // Removing the listeners stops the views, which may outlive this call, from calling back
        // into the activity.
        clTipsView.setOnClickListener(null);
        clTipsView = null;
        clNoteView.setOnClickListener(null);
        clNoteView = null;
        clMineView.setOnClickListener(null);
        clMineView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
    }
}
