/*
 * Wraps a centered Dialog that offers two purchase choices, buying after logging in or buying as a
 * visitor, with each button wired to the listener passed in. The dialog is built once in the
 * constructor, so show and dismiss act on the same instance each time. The buttons do not dismiss
 * the dialog themselves; that is left to the listeners.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class VisitorLoginTipDialog {
    private Dialog mDialog;
    private Context mContext;
    private View.OnClickListener mLoginPayListener;
    private View.OnClickListener mVisitorPayListener;

    public VisitorLoginTipDialog(Context context, View.OnClickListener loginPayListener, View.OnClickListener visitorPayListener) {
        mContext = context;
        mLoginPayListener = loginPayListener;
        mVisitorPayListener = visitorPayListener;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View view = View.inflate(mContext, R.layout.dialog_become_member, null);
        TextView tvLoginBuy = view.findViewById(R.id.tv_login_buy);
        TextView tvVisitorBuy = view.findViewById(R.id.tv_visitor_buy);
        // A null listener leaves that button with no click action.
        tvLoginBuy.setOnClickListener(mLoginPayListener);
        tvVisitorBuy.setOnClickListener(mVisitorPayListener);
        mDialog.setContentView(view);
        Window windowManager = mDialog.getWindow();
        windowManager.setGravity(Gravity.CENTER);
        // Sized after setContentView, so the window wraps the inflated layout in both directions.
        windowManager.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
