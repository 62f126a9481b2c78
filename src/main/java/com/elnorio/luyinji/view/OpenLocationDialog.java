/*
 * Two-button confirm dialog. onCreate inflates its layout, binds tvClose and tvRight, then
 * attaches the shared rename cancel listener to close and a location confirm listener to the right
 * button, each built with this dialog so it can reach callback.
 */
package com.elnorio.luyinji.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elnorio.luyinji.R;

import butterknife.ButterKnife;

import recorder.app.common.ui.LocationConfirmListener;
import recorder.app.common.ui.RenameCancelListener;

public class OpenLocationDialog extends Dialog {
    public TextView tvClose;
    public TextView tvRight;
    public OpenLocationCallback callback;

    public OpenLocationDialog(@NonNull Context context, OpenLocationCallback callback) {
        super(context, R.style.transparent_no_title);
        this.callback = callback;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_location);
        ButterKnife.bind(this);
        tvClose.setOnClickListener(new RenameCancelListener(this));
        tvRight.setOnClickListener(new LocationConfirmListener(this));

    }

    /**
     * onConfirm takes no arguments, so only the confirmation itself is reported.
     */
    public interface OpenLocationCallback {
        void onConfirm();
    }
}
