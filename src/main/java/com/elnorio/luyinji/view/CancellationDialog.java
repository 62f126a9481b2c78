/*
 * Confirmation dialog with an agree button and two close controls. onCreate inflates the layout,
 * lets ButterKnife fill the three view fields, then wires clicks: either close control only
 * dismisses, while agree calls the callback's onAgree before dismissing.
 */
package com.elnorio.luyinji.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elnorio.luyinji.R;

import butterknife.ButterKnife;

import recorder.app.common.callback.CancellationCallback;

public class CancellationDialog extends Dialog {
    public TextView tvClose;
    public TextView tvAgree;
    public ImageView imgClose;
    /**
     * Must be non-null, since the agree click calls it without a check.
     */
    public CancellationCallback callback;

    public CancellationDialog(@NonNull Context context, CancellationCallback callback) {
        super(context, R.style.transparent_no_title);
        this.callback = callback;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancellation);
        // Binding has to come before the listeners, which use the filled fields.
        ButterKnife.bind(this);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onAgree runs first, so it still sees the dialog showing.
                callback.onAgree();
                dismiss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancellationDialog.this.dismiss();
            }
        });

    }
}
