/*
 * Shows a centred confirmation dialog after a payment, with its text chosen by a type code. The
 * dialog is built once in the constructor and reused. show(type) rewrites the two hint lines
 * before each display, and the OK button closes the dialog.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class PaySuccessDialog {

    private Dialog mDialog;
    private Context mContext;

    TextView tvMainHint;
    TextView tvSecondHint;
    private int mType;

    public PaySuccessDialog(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View view = View.inflate(mContext, R.layout.dialog_pay_success, null);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvMainHint = view.findViewById(R.id.tv_main_hint);
        tvSecondHint = view.findViewById(R.id.tv_second_hint);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);
        // Tapping outside does not close the dialog, so the user leaves it through OK or the back
        // key.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show(int type) {
        mType = type;
        // Type 1 selects the pay-success texts and type 2 the card texts. Any other value leaves
        // whatever the views already held, from the layout or from an earlier call.
        switch (mType) {
            case 1:
                tvMainHint.setText(mContext.getString(R.string.pay_success));
                tvSecondHint.setText(mContext.getString(R.string.pay_attach));
                break;
            case 2:
                tvMainHint.setText(mContext.getString(R.string.pay_card_success));
                tvSecondHint.setText(mContext.getString(R.string.pay_card_attach));
                break;
        }
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
