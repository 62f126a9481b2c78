package com.elnorio.luyinji.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.EventBean;
import com.elnorio.luyinji.bean.PayResult;
import com.elnorio.luyinji.bean.ProductBean;
import com.elnorio.luyinji.bean.QueryBean;
import com.elnorio.luyinji.bean.SubmitBean;
import com.elnorio.luyinji.bean.XResult;
import com.google.gson.JsonObject;

import recorder.shared.core.adapter.ProductAdapter;
import recorder.shared.core.listener.ProductListCallback;
import recorder.shared.core.listener.VipCloseListener;
import recorder.shared.core.network.ApiCallback;
import recorder.shared.core.network.ApiService;
import recorder.shared.core.network.ParamsFactory;
import recorder.shared.core.network.RetrofitClient;
import recorder.shared.core.util.PreferenceHelper;
import recorder.shared.core.util.TimeUtils;

import h.a.l_2;
import h.a.t;

import j.f0;
import j.z;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class VipPopup extends BasePopupWindow {

    public ProductAdapter adapter;

    public ImageView ivClose;
    public RecyclerView recyclerView;
    public TextView tvExpireTime;

    public ArrayList<ProductBean> products = new ArrayList<>();
    public int payType = 0;
    public int queryRetryCount = 1;

    public VipPopup(Context context) {
        super(context);
    }

    public Handler handler = new Handler() {

        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            retryQueryOrder(VipPopup.this);
        }
    };

    public static void retryQueryOrder(VipPopup vipPopup) {
        vipPopup.queryOrder();
    }

    @Override public View a() {
        View view = a(R.layout.pop_vip);

        ivClose = view.findViewById(R.id.ivClose);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvExpireTime = view.findViewById(R.id.tvExpireTime);

        final boolean vip = PreferenceHelper.getInstance().prefs.getBoolean("IS_VIP", false);
        tvExpireTime.setVisibility(vip ? View.VISIBLE : View.GONE);

        int vipTime = PreferenceHelper.getInstance().getInt("VIP_TIME", -1);

        String timeText = "\u4f1a\u5458\u5230\u671f\u65f6\u95f4\uff1a" + TimeUtils.formatTime(vipTime);
        tvExpireTime.setText(timeText);

        ivClose.setOnClickListener(new VipCloseListener(this));

        JsonObject jsonObject = ParamsFactory.createBaseParams();
        jsonObject.addProperty("accountId", "" + PreferenceHelper.getInstance().prefs.getString("ACCOUNT_ID", ""));
        RetrofitClient.Holder.INSTANCE.create(ApiService.class).getProductList(f0.create(z.a("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new ProductListCallback(this));

        return view;
    }

    public final void createOrder(String productId, PayPopup payPopup) {
        JsonObject jsonObject = ParamsFactory.createBaseParams();
        jsonObject.addProperty("accountId", "" + PreferenceHelper.getInstance().prefs.getString("ACCOUNT_ID", ""));
        jsonObject.addProperty("productId", productId);

        RetrofitClient.Holder.INSTANCE.create(ApiService.class).createOrder(f0.create(z.a("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new ApiCallback<XResult>() {

                    @Override public void onSuccess(Call<XResult> call, XResult result) {
                        if (result.success) {
                            payPopup.b();
                            if (payType == 100) {
                                submitOrder("ALIPAY", result.result);
                            } else if (payType == 200) {
                                submitOrder("WECHAT_PAY", result.result);
                            }
                        }
                    }

                    @Override public void onError(String msg) {}
                });
    }

    public final void submitOrder(final String payChannel, final String orderId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", "" + PreferenceHelper.getInstance().prefs.getString("ACCOUNT_ID", ""));
        jsonObject.addProperty("appName", "LUYINJI_ELNORIO");
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("payChannel", payChannel);

        Log.e("VipPopup", "initsubmitOrder: " + jsonObject.toString());

        RetrofitClient.Holder.INSTANCE.create(ApiService.class).submitOrder(f0.create(z.a("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new ApiCallback<XResult>() {

                    @Override public void onSuccess(Call<XResult> call, XResult result) {
                        if (result.success) {
                            SubmitBean submitBean = result.convertObj(SubmitBean.class);
                            PreferenceHelper.getInstance().prefs.edit().putString("ORDER_ID", orderId).apply();
                            if (payType == 100) {
                                payAlipay(submitBean.getPayInfo());
                            } else if (payType == 200) {
                                payWechat(submitBean.getPayInfo());
                            }
                        } else {
                            c.a.z.a.m(result.errorMsg);
                        }
                    }

                    @Override public void onError(String msg) {}
                });
    }

    public final void queryOrder() {
        JsonObject jsonObject = ParamsFactory.createBaseParams();
        jsonObject.addProperty("accountId", "" + PreferenceHelper.getInstance().prefs.getString("ACCOUNT_ID", ""));
        jsonObject.addProperty("orderId", "" + PreferenceHelper.getInstance().prefs.getString("ORDER_ID", ""));

        Log.e("VipPopup", "initqueryOrder: " + jsonObject.toString());

        RetrofitClient.Holder.INSTANCE.create(ApiService.class).queryOrder(f0.create(z.a("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new ApiCallback<XResult>() {

                    @Override public void onSuccess(Call<XResult> call, XResult result) {

                        if (result.success) {
                            QueryBean queryBean = result.convertObj(QueryBean.class);
                            if ("SUCCESS".equals(queryBean.getResultCode())) {
                                c.a.z.a.m(VipPopup.this.c().getString(R.string.pay_success));
                                l.b.a.c_2.b().a(new EventBean.VipBean());
                                VipPopup.this.b();
                            } else if ("FAIL".equals(queryBean.getResultCode())) {
                                new AlertDialog.Builder(VipPopup.this.c()).setTitle(VipPopup.this.c().getString(R.string.pay_fail))
                                        .setMessage(VipPopup.this.c().getString(R.string.pay_fail_msg))
                                        .setPositiveButton(VipPopup.this.c().getString(R.string.contact),
                                                null)
                                        .setNegativeButton(VipPopup.this.c().getString(R.string.cancel),
                                                null)
                                        .create()
                                        .show();
                            } else {
                                // order still pending: query again, at most up to the third attempt
                                if (queryRetryCount >= 3) {
                                    new AlertDialog.Builder(VipPopup.this.c()).setTitle(
                                                    VipPopup.this.c().getString(R.string.pay_fail))
                                            .setMessage(VipPopup.this.c().getString(R.string.pay_fail_msg))
                                            .setPositiveButton(VipPopup.this.c().getString(R.string.contact),
                                                    null)
                                            .setNegativeButton(VipPopup.this.c().getString(R.string.cancel),
                                                    null)
                                            .create()
                                            .show();
                                } else {
                                    queryRetryCount += 1;
                                    retryQueryOrder(VipPopup.this);
                                }
                            }
                        }
                    }

                    @Override public void onError(String msg) {}
                });
    }

    public final void payAlipay(final String orderInfo) {
        t ioScheduler = h.a.e0.b.d;
        h.a.a0.n_2 ioSchedulerHook = g.o.b.e.b.l;
        l_2.<Map<String, String>>create(emitter -> {
            PayTask payTask = new PayTask(c());
            Map<String, String> result = payTask.payV2(orderInfo, true);

            emitter.onNext(result);
        })
                // io scheduler, passed through the plugin hook when one is set
                .subscribeOn(ioSchedulerHook != null ? (t) g.o.b.e.b.b(ioSchedulerHook, ioScheduler) : ioScheduler)
                .observeOn(h.a.x.a.a.a())
                .subscribe(map -> {
                    Log.e("asd", "alipay: " + map);
                    PayResult result = new PayResult(map);
                    String resultInfo = result.getResult();
                    String resultStatus = result.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PreferenceHelper.getInstance().prefs.edit().putBoolean("IS_VIP", true).apply();
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        Log.e("asd", "alipay: " + resultInfo + "::" + resultStatus + "::" + result);
                        c.a.z.a.m(c().getString(R.string.pay_error));
                    }
                });
    }

    public final void payWechat(String payInfo) {
        g.n.a.a.f.b msgApi = (g.n.a.a.f.b) c.a.z.a.c(App.getContext(), null);
        msgApi.a("YOUR_WECHAT_APP_ID");

        boolean isPaySupported = msgApi.a() >= 570425345;
        if (!isPaySupported) {
            c.a.z.a.m(c().getString(R.string.wxpay_low));
            return;
        }

        try {
            JSONObject json = new JSONObject(payInfo);
            if (!json.has("retcode")) {
                g.n.a.a.e.b req = new g.n.a.a.e.b();

                req.c = json.getString("appid");
                req.d = json.getString("partnerid");
                req.e = json.getString("prepayid");
                req.f = json.getString("noncestr");
                req.g = json.getString("timestamp");
                req.h = json.getString("packageValue");
                req.i = json.getString("sign");
                msgApi.a(req);
            }
        } catch (Exception ignored) {
        }
    }
}
