package com.elnorio.luyinji.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.view.SuperButton;
import com.elnorio.luyinji.view.view.SuperTextView;
import com.google.gson.JsonObject;

import recorder.app.common.net.ApiManager;
import recorder.app.common.net.ApiService;
import recorder.app.common.net.CommonParams;
import recorder.app.common.util.LogUtils;
import recorder.app.common.util.PreferenceHelper;
import recorder.app.common.ui.PayResponseCallback;
import recorder.app.common.ui.PayResultListener;

import j.f0;
import j.z;

import razerdp.basepopup.BasePopupWindow;

/**
 * Payment picker. Clicking the Alipay row sets payType 100 and the WeChat row sets 200.
 */
public class PayPopup extends BasePopupWindow implements View.OnClickListener {
    public TextView tvTitle;
    public SuperTextView stvAlipay;
    public SuperTextView stvWechat;
    public SuperButton btnPay;
    public View btnClose;
    public String payText;
    /**
     * Stays 0 until a method row is clicked. While it is 0, the pay button does nothing.
     */
    public int payType = 0;
    public PayCallback payCallback;

    public PayPopup(Context context, String payText, PayCallback payCallback) {
        super(context);
        this.payText = payText;
        this.payCallback = payCallback;

        // Requests payment data for the stored account id, or an empty string if none is saved.
        // The response goes to PayResponseCallback along with this popup.
        JsonObject params = CommonParams.create();
        params.addProperty("accountId", "" + PreferenceHelper.getInstance().preferences.getString("ACCOUNT_ID", ""));
        LogUtils.d("asd", params.toString());
        ApiManager.Holder.INSTANCE.createApi(ApiService.class).pay(f0.create(z.a("application/json; charset=utf-8"), params.toString())).enqueue(new PayResponseCallback(this));


        Log.e("asd", "initData: " + payText);
        // These fields are assigned only in a(), so they must already be set when these lines run.
        tvTitle.setText(payText);
        stvAlipay.setOnClickListener(this);
        stvWechat.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnClose.setOnClickListener(this);

    }

    @Override
    public View a() {
        View contentView = a(R.layout.popup_pay);
        tvTitle = contentView.findViewById(R.id.tv_title);
        stvAlipay = contentView.findViewById(R.id.stv_alipay);
        stvWechat = contentView.findViewById(R.id.stv_wechat);
        btnPay = contentView.findViewById(R.id.btn_pay);
        btnClose = contentView.findViewById(R.id.btn_close);

        return contentView;
    }

    public interface PayCallback {
    }

    @Override
    public void onClick(View v) {
        // The two method rows are mutually exclusive: selecting one deselects the other.
        switch (v.getId()) {
            case R.id.stv_alipay:
                payType = 100;
                stvAlipay.setSelected(true);
                stvWechat.setSelected(false);
                break;
            case R.id.stv_wechat:
                payType = 200;
                stvAlipay.setSelected(false);
                stvWechat.setSelected(true);

                break;
            case R.id.btn_pay:
                // A non-null payCallback must also implement PayResultListener, or this cast
                // throws ClassCastException.
                if (payCallback != null) {
                    if (payType == 100) {
                        ((PayResultListener) payCallback).onPayResult(100, this);
                    } else if (payType == 200) {
                        ((PayResultListener) payCallback).onPayResult(200, this);
                    }
                }
                break;
            case R.id.btn_close:
                b();
                break;
            default:
                break;
        }
    }

    @Override
    public void c(View anchorView) {
    }



}
