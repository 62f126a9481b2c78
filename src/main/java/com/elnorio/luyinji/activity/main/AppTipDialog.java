/*
 * Builds a centered, full-width dialog that cannot be cancelled, holding a fixed notice with two
 * tappable bracketed titles and two buttons, and forwards each choice to an ITipFunc set with
 * setTipFunc. The dialog and all listeners are created once in the constructor; show() and
 * dismiss() only toggle it. A tap on a title reports onH5 with 0 or 1, the OK button dismisses and
 * reports onSuccess, and the No button reports onDeny without dismissing. Until a callback is set,
 * every tap is ignored.
 */
package com.elnorio.luyinji.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnorio.luyinji.R;

public class AppTipDialog
{
    private Dialog mDialog;
    private Context mContext;
    private TextView tvOk, tvNo, tvContent;
    private ITipFunc mTipFunc = null;

    public AppTipDialog(Context context)
    {
        mContext = context;
        initViews();
    }

    public void setTipFunc(ITipFunc function)
    {
        mTipFunc = function;
    }

    private void initViews()
    {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_tip, null);
        mDialog.setContentView(contentView);
        // Neither the back key nor a touch outside closes it, so the user has to choose one of the
        // buttons.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvContent = contentView.findViewById(R.id.tv_content);
        // A transparent highlight keeps a pressed link from drawing a colored background.
        tvContent.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        // Offsets count from the four leading spaces. The first 《 is at index 25 and its 》 at 30,
        // so the span [25, 31) covers the whole first title. The second title runs from 32 to 37,
        // which gives [32, 38). Any change to this text means recounting these offsets.
        SpannableString spannableString = new SpannableString("    您好，在您使用本应用前，请您认真阅读并了解《用户协议》和《隐私政策》。点击“同意”即表示已阅读并同意全部条款。");
        spannableString.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                if (mTipFunc == null)
                {
                    return;
                }
                // 0 marks the first title and 1 the second; the receiver decides what to open.
                mTipFunc.onH5(0);
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                // Overriding without calling super drops the default link underline and link
                // color, so the color comes only from the ForegroundColorSpan set below.
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 25, 31, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                if (mTipFunc == null)
                {
                    return;
                }
                mTipFunc.onH5(1);
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 32, 38, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_4B6DF8)), 25, 31, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_4B6DF8)), 32, 38, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView does not dispatch taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvOk = contentView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mTipFunc == null)
                {
                    return;
                }
                // Dismissed before onSuccess, so the callback runs with the dialog already closed.
                dismiss();
                mTipFunc.onSuccess();
            }
        });

        tvNo = contentView.findViewById(R.id.tv_no);
        tvNo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mTipFunc == null)
                {
                    return;
                }
                // The dialog stays showing; closing it is left to the callback.
                mTipFunc.onDeny();
            }
        });
    }

    public void show()
    {
        mDialog.show();
    }

    public void dismiss()
    {
        mDialog.dismiss();
    }

    public interface ITipFunc
    {
        void onSuccess();

        void onDeny();

        void onH5(int type);
    }
}
