/*
 * Payment popup. The constructor sends a pay request for the stored account, then wires clicks on
 * the views that onCreateContentView found. Tapping either method row selects it and records a
 * code in payType; the pay button forwards that code with the popup to the callback, and close
 * dismisses.
 */
package com.elnorio.luyinji.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.view.SuperButton;
import com.elnorio.luyinji.view.view.SuperTextView;
import com.google.gson.JsonObject;

import app.recorder.core.util.PreferenceHelper;
import recorder.app.common.util.LogUtils;
import recorder.app.common.ui.PayResponseCallback;
import recorder.app.common.ui.PayResultListener;
import recorder.shared.core.network.ApiService;
import recorder.shared.core.network.ParamsFactory;
import recorder.shared.core.network.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class PayPopup extends BasePopupWindow implements View.OnClickListener {
    public TextView tvTitle;
    public SuperTextView stvAlipay;
    public SuperTextView stvWechat;
    public SuperButton btnPay;
    public View btnClose;
    public String payText;
    /**
     * 0 means no method chosen yet; the alipay row sets 100 and the wechat row sets 200.
     */
    public int payType = 0;
    public PayCallback payCallback;

    public PayPopup(Context context, String payText, PayCallback payCallback) {
        super(context);
        this.payText = payText;
        this.payCallback = payCallback;

        JsonObject params = ParamsFactory.createBaseParams();
        // The account id comes from shared preferences with "" as default, so with no stored id
        // the request still goes out carrying an empty accountId.
        params.addProperty("accountId", "" + PreferenceHelper.getInstance().preferences.getString("account_id", ""));
        LogUtils.d("asd", params.toString());
        // enqueue is asynchronous, so PayResponseCallback receives the response later,
        // independently of the view wiring below.
        RetrofitClient.Holder.INSTANCE.create(ApiService.class).pay(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString())).enqueue(new PayResponseCallback(this));


        Log.e("asd", "initData: " + payText);
        // These fields are assigned only in onCreateContentView(), which the super constructor calls.
        tvTitle.setText(payText);
        stvAlipay.setOnClickListener(this);
        stvWechat.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnClose.setOnClickListener(this);

    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_pay);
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
        switch (v.getId()) {
            case R.id.stv_alipay:
                payType = 100;
                // The two rows stay mutually exclusive: each tap selects one and clears the other.
                stvAlipay.setSelected(true);
                stvWechat.setSelected(false);
                break;
            case R.id.stv_wechat:
                payType = 200;
                stvAlipay.setSelected(false);
                stvWechat.setSelected(true);

                break;
            case R.id.btn_pay:
                // With no callback, or with payType still 0, a pay tap does nothing; otherwise the
                // callback is cast to PayResultListener, so it must implement that type.
                if (payCallback != null) {
                    if (payType == 100) {
                        ((PayResultListener) payCallback).onPayResult(100, this);
                    } else if (payType == 200) {
                        ((PayResultListener) payCallback).onPayResult(200, this);
                    }
                }
                break;
            case R.id.btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void c(View anchorView) {
    }



}
