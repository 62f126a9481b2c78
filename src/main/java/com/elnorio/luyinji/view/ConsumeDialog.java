/*
 * Shows a centered, full-width Dialog built from the dialog_consume layout with a title, content
 * and one button. The views are created once in the constructor, so setContent and setConfirm only
 * change text and may be called before or after show. The single button only closes the dialog and
 * reports to no listener.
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

public class ConsumeDialog{
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvContent;

    private Context mContext;
    private Dialog mDialog;

    public ConsumeDialog(Context context){
        mContext = context;

        initViews();
    }

    private void initViews(){
        // Uses the same dialog style and window animation as ConfirmDialog, so both dialogs look
        // and open alike.
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_consume, null);
        mDialog.setContentView(contentView);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvTitle = contentView.findViewById(R.id.tv_title);
        tvContent = contentView.findViewById(R.id.tv_content);

        tvConfirm = contentView.findViewById(R.id.tv_ok);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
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
