/*
 * Wraps a centered, full-width Dialog built from the dialog_confirm layout, with a title, content,
 * a confirm button and a cancel button. The dialog and its views are built once in the
 * constructor, so setContent, setConfirm and the listener can be set at any point before show.
 * Confirm closes the dialog and then passes the value set by setType to the IConfirm listener.
 * Cancel only closes it.
 */
package com.elnorio.luyinji.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class ConfirmDialog {
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvContent;

    private IConfirm mConfirm;
    private Context mContext;
    private Dialog mDialog;

    /**
     * Caller-chosen tag handed back on confirm, letting one listener tell which action the dialog
     * was shown for; it is 0 until setType is called.
     */
    private int mType = 0;

    public ConfirmDialog(Context context){
        mContext = context;

        initViews();
    }

    public interface IConfirm{
        void onConfirm(int type);
    }

    public void setIConfirm(IConfirm confirm){
        mConfirm = confirm;
    }

    public void setType(int type){
        mType = type;
    }

    private void initViews(){
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null);
        mDialog.setContentView(contentView);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);
        // Width fills the screen and height follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvTitle = contentView.findViewById(R.id.tv_title);
        tvContent = contentView.findViewById(R.id.tv_content);

        tvConfirm = contentView.findViewById(R.id.tv_ok);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is closed before the callback, so it also closes when no listener is
                // set.
                dismiss();

                if(mConfirm == null){
                    return;
                }
                mConfirm.onConfirm(mType);
            }
        });
        // Cancel never reaches the listener.
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String title, String content){
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    public void setConfirm(String confirm){
        tvConfirm.setText(confirm);
    }

    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }
}
