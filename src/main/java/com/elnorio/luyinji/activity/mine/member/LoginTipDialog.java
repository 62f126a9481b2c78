/*
 * Builds a centred dialog from the login-tip layout, whose login-now and later buttons run
 * handlers supplied by the caller. It is created once in the constructor and then shown or
 * dismissed on demand.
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

public class LoginTipDialog {

    private Context mContext;
    private Dialog mDialog;
    private View.OnClickListener mLoginListener;
    private View.OnClickListener mIgnoreListener;

    public LoginTipDialog(Context context, View.OnClickListener loginListener, View.OnClickListener ignoreListener) {
        mContext = context;
        mLoginListener = loginListener;
        mIgnoreListener = ignoreListener;

        initView();
    }

    private void initView() {
        // Neither handler is wrapped, so a tap does not close the dialog unless the handler calls
        // dismiss on this instance.
        mDialog = new Dialog(mContext, R.style.common_dialog_style);

        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.dialog_login_tip, null);
        TextView tvLogin = view.findViewById(R.id.tv_login_now);
        TextView tvLater = view.findViewById(R.id.tv_login_later);

        tvLogin.setOnClickListener(mLoginListener);
        tvLater.setOnClickListener(mIgnoreListener);

        mDialog.setContentView(view);

        // The window is sized to its content and centred after the view is set, so the layout's
        // own dimensions decide how large the dialog is.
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
