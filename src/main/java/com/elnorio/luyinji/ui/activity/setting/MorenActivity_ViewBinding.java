/*
 * Finds the close icon, the close text and the list by id under the given root, casts each to its
 * field type and stores it on the activity; a missing id or a wrong type throws
 * IllegalStateException. Clicks are wired by the activity itself, not here.
 */
package com.elnorio.luyinji.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class MorenActivity_ViewBinding implements Unbinder {
    @UiThread
    public MorenActivity_ViewBinding(MorenActivity target, View source) {
        target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
