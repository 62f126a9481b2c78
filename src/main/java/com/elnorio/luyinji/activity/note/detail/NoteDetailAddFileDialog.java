/*
 * Wraps a bottom-anchored Android Dialog that offers four add-file choices (capture, album, link,
 * document) and a cancel row. The constructor builds the dialog and wires every row at once, so
 * show and dismiss work right after construction. The callback is registered separately through
 * setFunc. Each choice row forwards its click to that callback and does nothing while none is set.
 * Choice rows never close the dialog themselves, so the caller must call dismiss; only the cancel
 * row closes it from inside.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnorio.luyinji.R;

/**
 * 添加文件选择器
 */
class NoteDetailAddFileDialog {

    /**
     * Callbacks the host implements, one per choice row of the sheet.
     */
    interface IAddFileFunc {
        void onCapture();
        void onAlbumn();
        void onLink();
        void onDoc();
    }

    private Context mContext;
    private Dialog mDialog;
    /**
     * Null until setFunc runs; the click handlers read it at click time, so a callback set after
     * construction still takes effect.
     */
    private IAddFileFunc mFuncClick;

    private ConstraintLayout clFuncCapture;
    private ConstraintLayout clFuncAlbumn;
    private ConstraintLayout clFuncLink;
    private ConstraintLayout clFuncDoc;

    private TextView tvCancel;

    public NoteDetailAddFileDialog(Context context) {
        this.mContext = context;

        initViews();
    }

    public void setFunc(IAddFileFunc func) {
        this.mFuncClick = func;
    }

    private void initViews() {
        // Created once per instance and reused across every show and dismiss.
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        // Inflated with a null parent, so the root's own layout params are dropped and the window
        // size set below decides the width.
        View vContent = LayoutInflater.from(mContext).inflate(R.layout.dialog_note_add_file, null);
        mDialog.setContentView(vContent);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);
        // Full screen width and content height; together with bottom gravity the dialog sits as a
        // sheet along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        clFuncCapture = vContent.findViewById(R.id.cl_func_capture);
        clFuncCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a callback is registered are ignored and leave the dialog open.
                if (mFuncClick == null) {
                    return;
                }
                mFuncClick.onCapture();
            }
        });

        clFuncAlbumn = vContent.findViewById(R.id.cl_func_albumn);
        clFuncAlbumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFuncClick == null) {
                    return;
                }
                mFuncClick.onAlbumn();
            }
        });

        clFuncLink = vContent.findViewById(R.id.cl_func_link);
        clFuncLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFuncClick == null) {
                    return;
                }
                mFuncClick.onLink();
            }
        });

        clFuncDoc = vContent.findViewById(R.id.cl_func_doc);
        clFuncDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFuncClick == null) {
                    return;
                }
                mFuncClick.onDoc();
            }
        });

        tvCancel = vContent.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only place this class closes the dialog on its own.
                mDialog.dismiss();
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
