/*
 * Wraps a plain Dialog whose two buttons run listeners supplied by the caller. The caller keeps
 * this object to call show and dismiss, usually from inside those listeners.
 */
package com.elnorio.luyinji.activity.mine.setting.logout;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elnorio.luyinji.R;

/**
 * Asks whether to apply for the account's cancellation. Neither button closes the dialog; the
 * listeners call dismiss() themselves.
 */
public class LogoutTipDialog {

    private Dialog mDialog;

    public LogoutTipDialog(Context context, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        mDialog = new Dialog(context, R.style.common_dialog_style);
        // Inflated with a null parent, so the root's own layout params are dropped; the window
        // size set below applies instead.
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.dialog_logout_tip, null);
        // A null listener leaves that button with no click action.
        view.findViewById(R.id.tv_cancel).setOnClickListener(cancelListener);
        view.findViewById(R.id.tv_confirm).setOnClickListener(confirmListener);
        mDialog.setContentView(view);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Wrap-content on both axes sizes the window to its layout, and CENTER places it
        // mid-screen, replacing the style's default window size.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
