/*
 * Wraps an Android Dialog that asks the user to confirm a delete. The constructor builds the whole
 * dialog, so show() and dismiss() can be called any time after it. The cancel button only closes
 * the dialog. The confirm button runs the caller's listener and nothing else, so that listener
 * must call dismiss() itself if the dialog should close.
 */
package com.elnorio.luyinji.activity.record;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class DeleteRecordDialog {

    private Context mContext;
    private Dialog mDialog;
    private OnClickListener mConfirmListener;

    public DeleteRecordDialog(Context context, OnClickListener confirmListener) {
        this.mContext = context;
        this.mConfirmListener = confirmListener;
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so the size of its root comes only from the
        // window layout set at the end of this method.
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View view = View.inflate(mContext, R.layout.dialog_delete, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The listener is attached as given, with no wrapper, so a null listener leaves the
        // confirm button with no click handler.
        tvConfirm.setOnClickListener(mConfirmListener);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Sets the size after setContentView: the dialog is as wide as its window, as tall as the
        // content, and centred.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }


    public interface IRenameListener{
        void onRename(String name);
    }
}
