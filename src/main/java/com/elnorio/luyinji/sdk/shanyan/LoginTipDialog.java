/*
 * A RelativeLayout whose whole content is the dialog_shanyan_demo_privacy layout, inflated into
 * itself once during construction.
 */
package com.elnorio.luyinji.sdk.shanyan;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnorio.luyinji.R;

public class LoginTipDialog extends RelativeLayout {

    private Context mContext;

    private OnClickListener mLoginListener;
    private OnClickListener mIgnoreListener;


    public LoginTipDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated views as children of this layout.
        View.inflate(mContext, R.layout.dialog_shanyan_demo_privacy, this);
    }

}
