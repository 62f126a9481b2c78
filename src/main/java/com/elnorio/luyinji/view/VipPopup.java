/*
 * Runs the membership purchase popup: it shows the stored expiry time, requests the product list
 * when its view is built, and then drives a payment chain of create order, submit order with a pay
 * channel, launch the Alipay or WeChat SDK, and query the order's outcome. The network steps are
 * asynchronous Retrofit calls whose success callbacks start the next step. payType (100 for
 * Alipay, 200 for WeChat) picks the branch in both createOrder and submitOrder. submitOrder saves
 * the order id in preferences and queryOrder reads it back from there, so submit must run before
 * query; every request carries the stored account id.
 */
package com.elnorio.luyinji.view;

import android.app.Activity;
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
import recorder.shared.core.util.TimeUtils;

import app.recorder.core.util.PreferenceHelper;
import common.base.util.FileUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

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
    /**
     * Read by createOrder and submitOrder to choose the channel; with any value other than 100 or
     * 200, createOrder dismisses the pay popup and goes no further.
     */
    public int payType = 0;
    /**
     * Counts queries of the current order, starting at 1; queryOrder compares it against 3 to
     * decide between another query and the failure dialog.
     */
    public int queryRetryCount = 1;

    public VipPopup(Context context) {
        super(context);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the popup; any message, whatever its what value, starts a new order query, which
     * payAlipay uses to delay the query by one second.
     */
    public Handler handler = new Handler() {

        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            retryQueryOrder(VipPopup.this);
        }
    };

    /**
     * Static entry used by the handler and by queryOrder's pending branch, which calls it directly
     * with no delay between queries.
     */
    public static void retryQueryOrder(VipPopup vipPopup) {
        vipPopup.queryOrder();
    }

    @Override public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_vip);

        ivClose = view.findViewById(R.id.ivClose);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvExpireTime = view.findViewById(R.id.tvExpireTime);

        // The expiry line is visible only when IS_VIP is true, but its text is filled in either
        // way.
        final boolean vip = PreferenceHelper.getInstance().preferences.getBoolean("IS_VIP", false);
        tvExpireTime.setVisibility(vip ? View.VISIBLE : View.GONE);

        // Falls back to -1 when VIP_TIME was never stored, and that value goes to
        // TimeUtils.formatTime unchanged.
        int vipTime = PreferenceHelper.getInstance().getInt("VIP_TIME", -1);

        // The label is a fixed prefix followed by the formatted expiry time.
        String timeText = "\u4f1a\u5458\u5230\u671f\u65f6\u95f4\uff1a" + TimeUtils.formatTime(vipTime);
        tvExpireTime.setText(timeText);

        ivClose.setOnClickListener(new VipCloseListener(this));

        // The product list request goes out while the view is being built; ProductListCallback
        // receives this popup so it can act on the reply.
        JsonObject jsonObject = ParamsFactory.createBaseParams();
        // With no stored account_id the default empty string is sent as the accountId.
        jsonObject.addProperty("accountId", "" + PreferenceHelper.getInstance().preferences.getString("account_id", ""));
        // The JSON text is sent as the raw request body with a UTF-8 JSON media type, the same
        // pattern every request below uses.
        RetrofitClient.Holder.INSTANCE.create(ApiService.class).getProductList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new ProductListCallback(this));

        return view;
    }

    /**
     * First purchase step: asks the server to create an order for productId, then closes payPopup
     * and passes the returned order id to submitOrder with the channel name matching payType. If
     * the reply is not successful, or the call errors, nothing happens and payPopup stays open.
     */
    public final void createOrder(String productId, PayPopup payPopup) {
        JsonObject jsonObject = ParamsFactory.createBaseParams();
        jsonObject.addProperty("accountId", "" + PreferenceHelper.getInstance().preferences.getString("account_id", ""));
        jsonObject.addProperty("productId", productId);

        RetrofitClient.Holder.INSTANCE.create(ApiService.class).createOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new ApiCallback<XResult>() {

                    @Override public void onSuccess(Call<XResult> call, XResult result) {
                        if (result.success) {
                            payPopup.dismiss();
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

    /**
     * Second purchase step: registers orderId for payChannel and gets the SDK payment string from
     * SubmitBean.getPayInfo(). Unlike the other requests, its body starts from an empty object,
     * not from ParamsFactory's base params, and adds a fixed appName.
     */
    public final void submitOrder(final String payChannel, final String orderId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", "" + PreferenceHelper.getInstance().preferences.getString("account_id", ""));
        jsonObject.addProperty("appName", "LUYINJI_ELNORIO");
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("payChannel", payChannel);

        Log.e("VipPopup", "initsubmitOrder: " + jsonObject.toString());

        RetrofitClient.Holder.INSTANCE.create(ApiService.class).submitOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new ApiCallback<XResult>() {

                    @Override public void onSuccess(Call<XResult> call, XResult result) {
                        if (result.success) {
                            SubmitBean submitBean = result.convertObj(SubmitBean.class);
                            // Saved before the SDK is launched because queryOrder takes the order
                            // id only from this preference.
                            PreferenceHelper.getInstance().preferences.edit().putString("ORDER_ID", orderId).apply();
                            if (payType == 100) {
                                payAlipay(submitBean.getPayInfo());
                            } else if (payType == 200) {
                                payWechat(submitBean.getPayInfo());
                            }
                        } else {
                            // A refusal from the server is shown as a toast with its errorMsg.
                            FileUtils.toast(result.errorMsg);
                        }
                    }

                    @Override public void onError(String msg) {}
                });
    }

    /**
     * Last purchase step: asks the server for the status of the saved order. SUCCESS toasts, posts
     * a VipBean event and closes the popup; FAIL shows a dialog; any other result code counts as
     * pending.
     */
    public final void queryOrder() {
        JsonObject jsonObject = ParamsFactory.createBaseParams();
        jsonObject.addProperty("accountId", "" + PreferenceHelper.getInstance().preferences.getString("account_id", ""));
        jsonObject.addProperty("orderId", "" + PreferenceHelper.getInstance().preferences.getString("ORDER_ID", ""));

        Log.e("VipPopup", "initqueryOrder: " + jsonObject.toString());

        RetrofitClient.Holder.INSTANCE.create(ApiService.class).queryOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new ApiCallback<XResult>() {

                    @Override public void onSuccess(Call<XResult> call, XResult result) {

                        // A reply without success is ignored, so neither a retry nor a dialog
                        // follows.
                        if (result.success) {
                            QueryBean queryBean = result.convertObj(QueryBean.class);
                            if ("SUCCESS".equals(queryBean.getResultCode())) {
                                FileUtils.toast(VipPopup.this.getContext().getString(R.string.pay_success));
                                EventBus.getDefault().post(new EventBean.VipBean());
                                VipPopup.this.dismiss();
                            } else if ("FAIL".equals(queryBean.getResultCode())) {
                                // Both buttons have null listeners, so either one just closes the
                                // dialog and the popup itself stays open.
                                new AlertDialog.Builder(VipPopup.this.getContext()).setTitle(VipPopup.this.getContext().getString(R.string.pay_fail))
                                        .setMessage(VipPopup.this.getContext().getString(R.string.pay_fail_msg))
                                        .setPositiveButton(VipPopup.this.getContext().getString(R.string.contact),
                                                null)
                                        .setNegativeButton(VipPopup.this.getContext().getString(R.string.cancel),
                                                null)
                                        .create()
                                        .show();
                            } else {
                                // order still pending: query again, at most up to the third attempt
                                if (queryRetryCount >= 3) {
                                    new AlertDialog.Builder(VipPopup.this.getContext()).setTitle(
                                                    VipPopup.this.getContext().getString(R.string.pay_fail))
                                            .setMessage(VipPopup.this.getContext().getString(R.string.pay_fail_msg))
                                            .setPositiveButton(VipPopup.this.getContext().getString(R.string.contact),
                                                    null)
                                            .setNegativeButton(VipPopup.this.getContext().getString(R.string.cancel),
                                                    null)
                                            .create()
                                            .show();
                                } else {
                                    // Worked trace starting from 1: the first pending reply raises
                                    // it to 2 and queries again, the second raises it to 3 and
                                    // queries again, and the third finds 3 and shows the failure
                                    // dialog, so at most three queries run.
                                    queryRetryCount += 1;
                                    retryQueryOrder(VipPopup.this);
                                }
                            }
                        }
                    }

                    @Override public void onError(String msg) {}
                });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on the io scheduler and its
     * result is handled on the main thread. getContext() is cast to Activity for PayTask, so the
     * popup must be built with an Activity.
     */
    public final void payAlipay(final String orderInfo) {
        Observable.<Map<String, String>>create(emitter -> {
            PayTask payTask = new PayTask((Activity) getContext());
            Map<String, String> result = payTask.payV2(orderInfo, true);

            emitter.onNext(result);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    Log.e("asd", "alipay: " + map);
                    PayResult result = new PayResult(map);
                    String resultInfo = result.getResult();
                    String resultStatus = result.getResultStatus();
                    // Only status 9000 sets IS_VIP locally and schedules the server query through
                    // the handler one second later; any other status logs the details and shows
                    // the pay_error toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PreferenceHelper.getInstance().preferences.edit().putBoolean("IS_VIP", true).apply();
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        Log.e("asd", "alipay: " + resultInfo + "::" + resultStatus + "::" + result);
                        FileUtils.toast(getContext().getString(R.string.pay_error));
                    }
                });
    }

    /**
     * Launches WeChat payment from the JSON string returned by submitOrder. It stops with a toast
     * when the installed WeChat reports a support level below the fixed threshold. It sends
     * nothing when the JSON has a retcode key or cannot be parsed.
     */
    public final void payWechat(String payInfo) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getContext(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            FileUtils.toast(getContext().getString(R.string.wxpay_low));
            return;
        }

        try {
            JSONObject json = new JSONObject(payInfo);
            if (!json.has("retcode")) {
                PayReq req = new PayReq();

                // Each of these seven fields is required: a missing one throws before sendReq, and
                // the exception is swallowed below, so no request is sent.
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("packageValue");
                req.sign = json.getString("sign");
                // sendReq only hands the request to WeChat; this method neither waits for nor
                // reads the payment result.
                msgApi.sendReq(req);
            }
        } catch (Exception ignored) {
        }
    }
}
