/*
 * Shows a full-width centered dialog asking for a new record name. Confirm ignores empty input;
 * otherwise it passes the text to IRenameListener and closes. Cancel only closes.
 */
package com.elnorio.luyinji.activity.record;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.CleanableEditText;

public class RenameRecordDialog {

    private Context mContext;
    private Dialog mDialog;
    private IRenameListener mRenameListener;

    public RenameRecordDialog(Context context, IRenameListener renameListener) {
        this.mContext = context;
        this.mRenameListener = renameListener;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        @SuppressLint("InflateParams")
        View contentView = View.inflate(mContext, R.layout.dialog_rename, null);

        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        CleanableEditText etName = contentView.findViewById(R.id.et_file_name);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "tvCancel: ");
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "tvConfirm: ");
                String name = etName.getText().toString();
                // TextUtils.isEmpty checks only length, so a name of spaces passes through
                // untrimmed.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                if (mRenameListener != null) {
                    // The listener runs before dismiss, so it sees the dialog still open. A null
                    // listener still lets the dialog close.
                    mRenameListener.onRename(name);
                }
                dismiss();
            }
        });
        mDialog.setContentView(contentView);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Unlike the label dialog, this one spans the screen width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface IRenameListener {
        void onRename(String newName);
    }
}
