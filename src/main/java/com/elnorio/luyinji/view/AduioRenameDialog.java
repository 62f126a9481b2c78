/*
 * Shows a rename dialog with a name field and two text buttons. onCreate inflates the layout, lets
 * ButterKnife fill the view fields, then gives the dialog itself to the cancel and confirm
 * listeners, which can reach edtName and the stored callback through its public fields.
 */
package com.elnorio.luyinji.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elnorio.luyinji.R;

import butterknife.ButterKnife;

import recorder.app.common.ui.RenameCancelListener;
import recorder.app.common.ui.RenameConfirmListener;

public class AduioRenameDialog extends Dialog {
    public EditText edtName;
    public TextView tvClose;
    public TextView tvRight;
    public RenameCallback callback;

    public AduioRenameDialog(@NonNull Context context, RenameCallback callback) {
        super(context, R.style.transparent_no_title);
        this.callback = callback;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_rename);
        // Must run after setContentView and before the listeners are attached, since tvClose and
        // tvRight stay null until the binding fills them.
        ButterKnife.bind(this);
        tvClose.setOnClickListener(new RenameCancelListener(this));
        tvRight.setOnClickListener(new RenameConfirmListener(this));

    }

    public interface RenameCallback {
        void onRename(String reName);
    }
}
