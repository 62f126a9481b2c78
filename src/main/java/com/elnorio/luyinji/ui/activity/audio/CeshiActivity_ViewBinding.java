/*
 * Binding helper that looks up the view with id R.id.button in the source view and assigns it to
 * the target's button field, failing if the view is absent or is not a Button.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class CeshiActivity_ViewBinding implements Unbinder {
    @UiThread
    public CeshiActivity_ViewBinding(CeshiActivity target, View source) {
        // Binds the button from the source view.
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field \'button\'", Button.class);
    }

    /**
     * Does nothing, so the target's button field stays set after unbinding.
     */
    @CallSuper
    public void unbind() {
    }
}
