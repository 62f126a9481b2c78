/*
 * Builds the purchase-confirmation dialog offered to a visitor. One button goes to the caller's
 * login-then-buy handler and the other to the continue-as-visitor handler. The dialog is
 * constructed once and reused through show and dismiss.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class ConfirmVisitorMemberDialog {

    private Context mContext;
    private Dialog mDialog;
    private View.OnClickListener mLoginPayListener;
    private View.OnClickListener mVisitorPayListener;

    public ConfirmVisitorMemberDialog(Context context, View.OnClickListener loginPayListener, View.OnClickListener visitorPayListener) {
        mContext = context;
        mLoginPayListener = loginPayListener;
        mVisitorPayListener = visitorPayListener;

        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);

        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.dialog_buy_confirm, null);
        TextView tvLoginPay = view.findViewById(R.id.tv_login_buy);
        TextView tvVisitorPay = view.findViewById(R.id.tv_continue_buy);

        // The caller's handlers fire without closing the dialog, so each must call dismiss itself.
        // MemberActivity's handlers do this before logging in or opening the pay dialog.
        tvLoginPay.setOnClickListener(mLoginPayListener);
        tvVisitorPay.setOnClickListener(mVisitorPayListener);

        mDialog.setContentView(view);

        // Window settings are applied once, after setContentView, so every later show reuses the
        // same centred, content-sized layout.
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
