/*
 * Builds a bottom-anchored payment dialog where the user picks one of two pay channels and
 * confirms. The constructor inflates the layout and wires the click handlers once. setPrice and
 * setPayChannels then fill in the rows, and show() opens the dialog only after a non-empty channel
 * list has been set. The chosen channel is kept as a type string and handed to the IPayListener
 * when the pay-now row is tapped.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.net.output.PayChannelOutput;

import java.util.List;

public class PayDialog {

    private ImageView mImWeiXinCheck;
    private ImageView mImZhiFuBaoCheck;
    private TextView mTvWeiXinPrice;
    private TextView mTvZhiFuBaoPrice;
    private RelativeLayout mRlPayNow;
    private RelativeLayout mRlWeiXinPay;
    private RelativeLayout mRlZhiFuBaoPay;

    private Dialog mDialog;
    /**
     * Holds the channel that the pay-now row reports. It starts as WECHAT_PAY and changes only
     * when a channel row is tapped.
     */
    private String mType;
    private double mPrice;
    private MemberActivity.IPayListener mPayListener;
    private Context mContext;
    private List<PayChannelOutput> mPayChannels;

    public PayDialog(Context context, MemberActivity.IPayListener payListener) {
        this.mPayListener = payListener;
        this.mContext = context;
        initView();
    }

    public void setPrice(double price) {
        this.mPrice = price;
        // The double is appended in Java's default format, so a price of 9.9 shows as ¥9.9 and 10
        // shows as ¥10.0; both rows show the same amount.
        mTvWeiXinPrice.setText("¥" + mPrice);
        mTvZhiFuBaoPrice.setText("¥" + mPrice);
    }

    public void setPayChannels(List<PayChannelOutput> payChannels) {
        mPayChannels = payChannels;
        // A null or empty list returns before visibility is touched, and show() will then refuse
        // to open.
        if (payChannels == null || payChannels.size() <= 0) {
            return;
        }
        // Both rows are hidden first, so only channels present in the list become visible. Types
        // other than WECHAT_PAY and ALIPAY match no case and are ignored.
        mRlZhiFuBaoPay.setVisibility(View.GONE);
        mRlWeiXinPay.setVisibility(View.GONE);
        for (PayChannelOutput channelOutput : payChannels) {
            switch (channelOutput.type) {
                case "WECHAT_PAY":
                    mRlWeiXinPay.setVisibility(View.VISIBLE);
                    break;
                case "ALIPAY":
                    mRlZhiFuBaoPay.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    private void initView() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View view = View.inflate(mContext, R.layout.dialog_pay, null);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        // Bottom gravity, full width and wrapped height make the dialog span the screen's lower
        // edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mType = "WECHAT_PAY";
        mImWeiXinCheck = view.findViewById(R.id.im_weiXin_check);
        mImZhiFuBaoCheck = view.findViewById(R.id.im_zhiFuBao_check);
        mRlPayNow = view.findViewById(R.id.rl_pay_now);
        mRlPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPayListener != null) {
                    // mType is read at tap time, so it reflects the last channel row tapped, or
                    // the default.
                    mPayListener.onPayTypeSelect(mType);
                }
            }
        });
        mRlWeiXinPay = view.findViewById(R.id.rl_weiXin_pay);
        mRlWeiXinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = "WECHAT_PAY";
                // The check marks are swapped by hand, which makes the two rows behave as a pair
                // of exclusive choices.
                mImWeiXinCheck.setImageResource(R.drawable.img_member_pay_checked);
                mImZhiFuBaoCheck.setImageResource(R.drawable.img_member_pay_unchecked);
            }
        });
        mTvWeiXinPrice = view.findViewById(R.id.tv_weiXin_price);
        mRlZhiFuBaoPay = view.findViewById(R.id.rl_zhifubao_pay);
        mRlZhiFuBaoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = "ALIPAY";
                mImZhiFuBaoCheck.setImageResource(R.drawable.img_member_pay_checked);
                mImWeiXinCheck.setImageResource(R.drawable.img_member_pay_unchecked);
            }
        });
        mTvZhiFuBaoPrice = view.findViewById(R.id.tv_zhiFuBao_price);
    }

    public void show() {
        if (mPayChannels == null || mPayChannels.size() <= 0) {
            return;
        }
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
