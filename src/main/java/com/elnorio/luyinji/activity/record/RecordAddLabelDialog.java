/*
 * Shows a centered dialog for editing one label, prefilled with the given text. Confirm closes it
 * and passes the trimmed text to the IAddLabel callback. The clear icon empties the field and
 * cancel only closes it.
 */
package com.elnorio.luyinji.activity.record;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;

class RecordAddLabelDialog {

    private IAddLabel addLabel;
    private Context mContext;

    public RecordAddLabelDialog(Context mContext, String label, IAddLabel addLabel) {
        this.mContext = mContext;
        this.addLabel = addLabel;
        // label must be set before initView, which reads it to prefill the field, even though the
        // field is declared below.
        this.label = label;
        initView();
    }

    private Dialog mDialog;
    private String label;


    @SuppressLint("CutPasteId")
    private void initView() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        @SuppressLint("InflateParams")
        View contentView = View.inflate(mContext, R.layout.dialog_record_add_label, null);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        ImageView ivClear = contentView.findViewById(R.id.iv_clear);
        EditText etLabel = contentView.findViewById(R.id.et_label);
        etLabel.setText(label);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, confirm does nothing, and the dialog stays open.
                if (addLabel != null) {
                    dismiss();
                    // No empty check is made: input of only spaces reaches the callback as an
                    // empty string after trim.
                    addLabel.addLabel(etLabel.getText().toString().trim());
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etLabel.setText("");
            }
        });
        mDialog.setContentView(contentView);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Wrap-content layout lets the dialog size itself to its content, centered on screen.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface IAddLabel {
        void addLabel(String label);
    }
}
