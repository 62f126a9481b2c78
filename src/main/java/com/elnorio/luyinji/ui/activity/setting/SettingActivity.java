/*
 * Runs the settings screen. On create it totals recording sizes from the app-wide audio map, draws
 * the account header from stored preferences and, when an account id is stored, refreshes that
 * account from the server. Each row's clicks go to a separate listener object. A successful reply
 * saves the account through RequestParams and redraws the header. A VIP event from EventBus, or a
 * child screen returning OK with code 101, reruns the refresh. The EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.elnorio.luyinji.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import common.base.util.FileUtils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.AccountInfoBean;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.bean.EventBean;
import com.elnorio.luyinji.bean.XResult;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import com.recorder.app.http.RequestParams;
import com.recorder.app.ui.activity.setting.AboutUsClickListener;
import com.recorder.app.ui.activity.setting.ClearAllClickListener;
import com.recorder.app.ui.activity.setting.ClearDelClickListener;
import com.recorder.app.ui.activity.setting.GsClickListener;
import com.recorder.app.ui.activity.setting.HelpClickListener;
import com.recorder.app.ui.activity.setting.LoginClickListener;
import com.recorder.app.ui.activity.setting.LogoutClickListener;
import com.recorder.app.ui.activity.setting.MorenClickListener;
import com.recorder.app.ui.activity.setting.VipClickListener;

import app.recorder.core.util.PreferenceHelper;
import recorder.app.common.util.LogUtils;
import recorder.shared.core.network.ApiCallback;
import recorder.shared.core.network.ApiService;
import recorder.shared.core.network.ParamsFactory;
import recorder.shared.core.network.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SettingActivity extends BaseActivity {

    public ImageView allLeft;

    public ImageView delLeft;
    /**
     * Last login token read by updateUserInfoView; empty means signed out.
     */
    public String token;

    public ImageView imgHead;

    public ImageView imgToLogin;

    public ImageView imgVip;

    public LinearLayout llAboutus;

    public LinearLayout llFzgn;

    public LinearLayout llGs;

    public LinearLayout llHelp;

    public LinearLayout llMoren;

    public LinearLayout llVip;

    public LinearLayout loginLayout;

    public RelativeLayout rlAll;

    public RelativeLayout rlDel;

    public TextView tvAll;

    public TextView tvAllSize;

    public TextView tvAudioEnd;

    public TextView tvDelAll;

    public TextView tvDelSize;

    public TextView tvFw;

    public TextView tvFzgn;

    public TextView tvName;

    public TextView tvOutLogin;

    public TextView tvTitle;

    public TextView tvYp;

    public TextView tvZc;
    /**
     * Replaced by App.audioMap on every updateStorageSize call, and onCreate makes the first one.
     */
    public Map<String, AudioBean> audioMap = new HashMap();

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field is null until this binds it, so the size and account calls must come
        // after it.
        ButterKnife.bind(this, getWindow().getDecorView());
        updateStorageSize();
        fetchAccountInfo();
        // Each row's click is handled by its own listener object, built with this activity.
        this.rlAll.setOnClickListener(new ClearAllClickListener(this));
        this.rlDel.setOnClickListener(new ClearDelClickListener(this));
        this.tvOutLogin.setOnClickListener(new LogoutClickListener(this));
        this.loginLayout.setOnClickListener(new LoginClickListener(this));
        this.llVip.setOnClickListener(new VipClickListener(this));
        this.llGs.setOnClickListener(new GsClickListener(this));
        this.llMoren.setOnClickListener(new MorenClickListener(this));
        this.llAboutus.setOnClickListener(new AboutUsClickListener(this));
        this.llHelp.setOnClickListener(new HelpClickListener(this));
        // Paired with unregister in onDestroy, because EventBus keeps a registered subscriber
        // referenced until it is unregistered.
        EventBus.getDefault().register(this);
    }

    /**
     * Redraws straight from preferences when no account id is stored. Otherwise it posts the id
     * with the base params as JSON. Success saves the returned account and redraws, and an error
     * redraws the cached state. A reply with success false shows its message and leaves the header
     * as it was.
     */
    public final void fetchAccountInfo() {
        String id = PreferenceHelper.getInstance().preferences.getString("account_id", "");
        if (FileUtils.isEmpty(id)) {
            updateUserInfoView();
            return;
        }
        JsonObject jsonObject = ParamsFactory.createBaseParams();
        jsonObject.addProperty("accountId", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ApiService apiService = RetrofitClient.Holder.INSTANCE.create(ApiService.class);
        Call<XResult> call = apiService.getAccountInfo(body);
        call.enqueue(new ApiCallback<XResult>() {
            @Override
            public void onError(String info) {
                SettingActivity.this.updateUserInfoView();
            }

            @Override
            public void onSuccess(Call<XResult> call, XResult response) {
                // Logged before success is checked, so failed replies appear in the log too.
                LogUtils.logInfo(SettingActivity.this.className, response.result);
                if (response.success) {
                    AccountInfoBean bean = response.convertObj(AccountInfoBean.class);
                    RequestParams.saveAccountInfo(bean);
                    SettingActivity.this.updateUserInfoView();
                    return;
                }
                // The empty-string prefix shows a null errorMsg as the text null instead of
                // passing null.
                SettingActivity.this.showToast("" + response.errorMsg);
            }
        });
    }

    /**
     * Splits App.audioMap into two totals by the deleted flag and shows each one with kb appended
     * to the raw sum. For sizes 120 and 30 not deleted and 50 deleted, the labels read 150 kb and
     * 50 kb; an empty map gives 0 kb twice. The sums are int and wrap past Integer.MAX_VALUE.
     */
    public final void updateStorageSize() {
        this.audioMap = App.audioMap;
        int finishSize = 0;
        int delSize = 0;
        for (AudioBean bean : this.audioMap.values()) {
            if (bean.isIsdel()) {
                delSize += bean.getSize();
            } else {
                finishSize += bean.getSize();
            }
        }
        this.tvAllSize.setText(finishSize + " kb");
        this.tvDelSize.setText(delSize + " kb");
    }

    /**
     * Draws the header only from preferences, so callers must save fresh account data before
     * calling it. The avatar is always the same bundled image.
     */
    public final void updateUserInfoView() {
        // The account request is not cancelled when the screen closes: a reply that comes after
        // that draws nothing, as Glide refuses to load into a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        boolean vip = PreferenceHelper.getInstance().preferences.getBoolean("IS_VIP", false);
        this.imgVip.setVisibility(vip ? View.VISIBLE : View.GONE);
        Glide.with(this.activity).load(R.mipmap.haed).into(this.imgHead);
        this.token = PreferenceHelper.getInstance().preferences.getString("token", "");
        // Signed out (no login token), the VIP badge is hidden regardless of IS_VIP.
        if (FileUtils.isEmpty(this.token)) {
            this.imgVip.setVisibility(View.GONE);
            this.tvName.setText("未登录");
            this.imgToLogin.setVisibility(View.VISIBLE);
            this.tvOutLogin.setVisibility(View.GONE);
            return;
        }
        // When signed in but with no stored mobile number, the name shows blank.
        String phone = PreferenceHelper.getInstance().preferences.getString("mobile", "");
        this.tvName.setText(phone);
        this.imgToLogin.setVisibility(View.GONE);
        this.tvOutLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread, so the refresh can touch views; the event's contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean.VipBean vipBean) {
        fetchAccountInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, as are request codes not listed below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Redraws from preferences at once so the header changes before the reply arrives,
                // then refetches the account and recounts the sizes.
                case 101:
                    updateUserInfoView();
                    fetchAccountInfo();
                    updateStorageSize();
                    return;
                case 102:
                    // A missing AUDIO_FORMAT extra is shown as the text null through the
                    // empty-string prefix.
                    String audioEnd = data.getStringExtra("AUDIO_FORMAT");
                    this.tvAudioEnd.setText("" + audioEnd);
                    return;
                // Only the size totals are recounted.
                case 106:
                    updateStorageSize();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering VIP events to the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
