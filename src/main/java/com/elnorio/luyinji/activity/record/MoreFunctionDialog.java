/*
 * Builds a dialog that slides up from the bottom with share, export, delete and cancel actions.
 * The constructor sets it up fully, so show() and dismiss() work right after it. The three action
 * listeners come from the caller and are attached directly. The dialog stays open after any of
 * them unless that listener calls dismiss(); only cancel closes it here.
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

public class MoreFunctionDialog {

    private Context mContext;
    private Dialog mDialog;
    private OnClickListener mShareListener;
    private OnClickListener mExportListener;
    private OnClickListener mDeleteListener;
    private TextView tvShare;
    private TextView tvExport;
    private TextView tvDelete;
    private TextView tvCancel;


    public MoreFunctionDialog(Context mContext, OnClickListener shareListener, OnClickListener exportListener, OnClickListener deleteListener) {
        this.mContext = mContext;
        this.mShareListener = shareListener;
        this.mExportListener = exportListener;
        this.mDeleteListener = deleteListener;
        initView();
    }

    private void initView() {
        // The dialog uses the same shared style as the app's other dialogs; only its gravity and
        // animation below differ.
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View view = View.inflate(mContext, R.layout.dialog_more_function, null);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        // Placing it at the bottom with a full-width, content-height layout, plus the app's
        // animation style, gives the sheet look from the lower screen edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The four text views are looked up in the inflated view itself, so these lookups do not
        // depend on the window setup done above.
        tvShare = view.findViewById(R.id.tv_share);
        tvExport = view.findViewById(R.id.tv_export_note);
        tvDelete = view.findViewById(R.id.tv_delete);
        tvCancel = view.findViewById(R.id.tv_cancel);
        // A null listener passed to the constructor leaves that row with no click handler.
        tvShare.setOnClickListener(mShareListener);
        tvExport.setOnClickListener(mExportListener);
        tvDelete.setOnClickListener(mDeleteListener);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }

}
