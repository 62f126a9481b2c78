/*
 * Shows a contact dialog with two contact rows and a close icon. Tapping a row copies that row's
 * contact string, taken from a string resource, to the clipboard. After a one-unit RxCountTimer
 * countdown, the dialog closes and the matching external app opens. A single mTimer field is
 * shared by both rows and the close icon, so a new tap or a close calls stop on any pending
 * countdown before going on.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.util.PlatformUtil;
import com.elnorio.luyinji.util.timer.ICountTimer;
import com.elnorio.luyinji.util.timer.RxCountTimer;

public class ContactServiceDialog {

    private Context mContext;
    private Dialog mDialog;
    private RxCountTimer mTimer;

    private int mType;

    public ContactServiceDialog(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        // Outside taps do not cancel this dialog, so closing from inside it goes through the close
        // icon, which also stops the timer.
        mDialog.setCanceledOnTouchOutside(false);

        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.dialog_contact_service, null);
        RelativeLayout rlWeiXin = view.findViewById(R.id.rl_weiXin_contact);
        RelativeLayout rlQQ = view.findViewById(R.id.rl_qq_contact);
        ImageView ivClose = view.findViewById(R.id.iv_close_tip);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mTimer != null) {
                    mTimer.stop();
                }
            }
        });

        rlWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mType records the last row tapped: 1 for the first row and 2 for the second.
                // startOtherAppCounter receives it as a final parameter, so onFinish uses the
                // value from the moment of the tap even if mType changes later.
                mType = 1;
                startOtherAppCounter(mType, mContext.getString(R.string.wei_xin_id));
            }
        });

        rlQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 2;
                startOtherAppCounter(mType, mContext.getString(R.string.qq_no));
            }
        });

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

    /**
     * The number is copied before the countdown starts, so the clipboard holds it even if the
     * countdown is stopped early. type picks the jump made in onFinish. Any value other than 1 or
     * 2 only dismisses the dialog.
     */
    private void startOtherAppCounter(final int type, String no) {
        PlatformUtil.copyToClipboard(no);
        // Each tap gets its own countdown, with this tap's type and number.
        if (mTimer != null) {
            mTimer.stop();
        }
        mTimer = new RxCountTimer(new ICountTimer() {
            @Override
            public void onTick(long time) {

            }

            @Override
            public void onFinish() {
                // The dialog is dismissed before leaving the app. jumpWeiXin casts mContext to
                // Activity, so type 1 needs this dialog to have been built with an Activity
                // context.
                mDialog.dismiss();
                if (type == 1) {
                    PlatformUtil.jumpWeiXin((Activity) mContext);
                } else if (type == 2){
                    PlatformUtil.chatWithQQ(mContext, no);
                }
            }
        });
        // Counts down one unit before onFinish runs. onTick is empty, so nothing visible changes
        // during the wait.
        mTimer.countDown(1);
    }

}
