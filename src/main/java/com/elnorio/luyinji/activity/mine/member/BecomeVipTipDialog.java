/*
 * Wraps an Android Dialog that shows the become-VIP tip layout, centred and sized to its content,
 * with both click handlers supplied by the caller. The dialog is built once in the constructor, so
 * show and dismiss can be called repeatedly on the same instance.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class BecomeVipTipDialog {

    private Context mContext;
    private Dialog mDialog;

    private View.OnClickListener mCloseListener;
    private View.OnClickListener mVipListener;

    public BecomeVipTipDialog(Context context, View.OnClickListener vipListener, View.OnClickListener closeListener) {
        mContext = context;
        mVipListener = vipListener;
        mCloseListener = closeListener;
        initView();
    }

    private void initView() {
        // The dialog is created eagerly, so the context passed to the constructor must already be
        // usable when the object is built.
        mDialog = new Dialog(mContext, R.style.common_dialog_style);

        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.dialog_become_vip_tip, null);
        TextView tvVip = view.findViewById(R.id.tv_become_vip);
        ImageView ivClose = view.findViewById(R.id.iv_close_tip);

        // Neither tap closes the dialog by itself. Dismissing is left to the supplied listeners,
        // which should call dismiss on this instance.
        tvVip.setOnClickListener(mVipListener);
        ivClose.setOnClickListener(mCloseListener);

        mDialog.setContentView(view);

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
