/*
 * Shows a bottom dialog with export, delete and cancel actions for a note document. show(type)
 * stores a value that the delete action later hands back through IDocFunc.onDel, so the caller
 * gets back what it opened the dialog with. Every action dismisses the dialog first. Export and
 * delete are passed on only when a callback has been set.
 */
package com.elnorio.luyinji.activity.note.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class NoteDocFuncDialog {
    private Context mContext;
    private Dialog mDialog;

    /**
     * The last value given to show, 0 before any call; it is passed unchanged to onDel.
     */
    private int mType = 0;

    private IDocFunc mDocFunc;

    private TextView tvExport;
    private TextView tvDel;
    private TextView tvCancel;

    public NoteDocFuncDialog(Context context) {
        mContext = context;
        initViews();
    }

    public void setDocFunc(IDocFunc docFunc) {
        mDocFunc = docFunc;
    }

    private void initViews() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_note_doc_func, null);
        mDialog.setContentView(contentView);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);

        // Full width, but only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvExport = contentView.findViewById(R.id.tv_func_export);
        tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing comes before the null check, so the dialog closes even when no
                // callback is set.
                dismiss();
                if (mDocFunc == null) {
                    return;
                }
                mDocFunc.onExport();
            }
        });

        tvDel = contentView.findViewById(R.id.tv_func_del);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mDocFunc == null) {
                    return;
                }
                mDocFunc.onDel(mType);
            }
        });

        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void show(int type) {
        mType = type;
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface IDocFunc {
        public void onExport();
        public void onDel(int type);
    }
}
