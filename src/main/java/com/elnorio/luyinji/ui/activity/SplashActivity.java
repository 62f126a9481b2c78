/*
 * Runs the launch sequence. onCreate requests any missing runtime permissions on M and above. Once
 * that request returns, or when none are missing, or on older releases, fetchAppConfig posts the
 * base params. Success and failure both lead through proceedAfterCheck to loadSplashAd, which
 * reads the versionInfo cached under APP_BASE_INFO and decides from its extra switch whether to
 * show a splash ad in splashLayout. The finished ad (via adCallback) and the no-ad path both reach
 * checkPrivacyAgreement. That method shows PrivacyDialog until AGREE_XIEYI holds "agree", and
 * otherwise opens MainActivity and finishes.
 */
package com.elnorio.luyinji.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.CommonBaseBean;
import com.elnorio.luyinji.bean.SwitchAdBean;
import com.elnorio.luyinji.bean.XResult;
import com.elnorio.luyinji.bean.XVersion;
import com.elnorio.luyinji.activity.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.qq.e.ads.splash.SplashAD;

import app.core.common.ad.AdCallback;
import app.core.common.ad.AdListener;
import app.core.common.ad.AdLoader;
import app.recorder.core.util.PreferenceHelper;
import app.core.common.widget.PrivacyDialog;

import butterknife.BindView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import recorder.shared.core.network.ApiCallback;
import recorder.shared.core.network.ApiService;
import recorder.shared.core.network.ParamsFactory;
import recorder.shared.core.network.RetrofitClient;
import retrofit2.Call;

public class SplashActivity extends BaseActivity {


    /**
     * Shared by the config callback, which writes the cached XVersion, and loadSplashAd, which
     * reads it back.
     */
    public Gson gson = new Gson();

    @BindView(R.id.splashLayout)
    public FrameLayout splashLayout;

    /**
     * 请求应用基础配置
     */
    public final void fetchAppConfig() {

        // The request body is the base params serialised to a JSON string and sent as UTF-8 JSON.
        JsonElement params = ParamsFactory.createBaseParams();
        ApiService service = RetrofitClient.Holder.INSTANCE.create(ApiService.class);
        Call<XResult> call = service.getAppBaseInfo(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        params.toString()));

        call.enqueue(new ApiCallback<XResult>() {
            @Override
            public void onSuccess(Call<XResult> call, XResult result) {
                // convertObj parses the result string. A missing result gives null, which
                // continues exactly like a reply without version info.
                CommonBaseBean commonBaseBean = result.convertObj(CommonBaseBean.class);
                if (commonBaseBean == null){
                    proceedAfterCheck(SplashActivity.this);

                } else {
                    XVersion versionInfo = commonBaseBean.getVersionInfoVo();
                    // The cache is overwritten only when versionInfo is non-null, so a reply
                    // without it keeps the value from an earlier run. apply updates the in-memory
                    // preferences at once, so the loadSplashAd read that follows sees the new
                    // value.
                    if (versionInfo != null)
                        PreferenceHelper.getInstance().preferences.edit()
                                .putString("APP_BASE_INFO", gson.toJson(versionInfo)).apply();
                    proceedAfterCheck(SplashActivity.this);
                }

            }

            @Override
            public void onError(String errMsg) {
                // A failed request still continues the launch, using whatever config an earlier
                // run cached.
                proceedAfterCheck(SplashActivity.this);
            }
        });
    }


    /**
     * 拉取配置结束后执行广告配置检查
     */
    public static void proceedAfterCheck(SplashActivity activity) {
        // The single exit of both callback outcomes, so success and failure reach the same ad
        // check.
        activity.loadSplashAd();
    }

    public void closeSplash() {
        finish();
    }

    /**
     * 获取广告状态回调内容
     */
    public AdCallback adCallback = new AdCallback() {
        // Runs when AdLoader reports the splash ad done; this object is installed as
        // adLoader.callback in loadSplashAd.
        @Override
        public void onAdFinished() {
            checkPrivacyAgreement();
        }
    };

    public void checkPrivacyAgreement() {
        // Any value other than "agree", including the empty default when the key is missing, shows
        // the dialog; this class never writes the key.
        String isAgree = PreferenceHelper.getInstance().preferences.getString("AGREE_XIEYI", "");
        if (!"agree".equals(isAgree)) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            // Outside touches cannot dismiss the dialog, so the splash stays up behind it.
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.show();
        } else {
            Intent in = new Intent(activity, MainActivity.class);
            startActivity(in);
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below M, permissions are granted at install time, so the config fetch starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mustPers = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mustPers.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mustPers.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mustPers.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mustPers.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED) {
                mustPers.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_APN_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                mustPers.add(Manifest.permission.WRITE_APN_SETTINGS);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                mustPers.add(Manifest.permission.RECORD_AUDIO);
            }
            // Only permissions that are not yet granted are requested, under code 1024, and the
            // fetch waits for the result. With none missing, it starts immediately.
            if (mustPers.size() != 0){
                String[] mustParsStr = new String[mustPers.size()];
                mustPers.toArray(mustParsStr);
                requestPermissions(mustParsStr, 1024);
            }else{
                fetchAppConfig();
            }
        }else{
            fetchAppConfig();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home presses that reach this method are consumed; all other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //申请权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fetch starts for code 1024 whatever grantResults hold, so a denial does not stop the
        // launch.
        if (requestCode == 1024){
            fetchAppConfig();
        }

    }


    public final void loadSplashAd() {

        String baseInfoJson = PreferenceHelper.getInstance().preferences.getString("APP_BASE_INFO", "");

        XVersion versionInfo = gson.fromJson(baseInfoJson, XVersion.class);
        // 没有缓存的配置时按无广告开关处理
        SwitchAdBean switchAdBean = versionInfo == null
                ? null : gson.fromJson(versionInfo.extra, SwitchAdBean.class);
        if (switchAdBean != null) {
            String controlAd = switchAdBean.getAd();
            String channel = ParamsFactory.getChannel(activity);
            // When the ad switch equals the channel from getChannel, the ad is turned off for that
            // channel and the flow goes straight to the privacy check.
            if (controlAd.equals(channel)) {
                checkPrivacyAgreement();
            } else {
                AdLoader adLoader = new AdLoader();
                activity.getSharedPreferences("privacy", 0);
                // The list is cleared and then given one entry, so only ADNAME_GDT is tried.
                adLoader.adNames.clear();
                adLoader.adNames.add("ADNAME_GDT");
                adLoader.callback = adCallback;
                adLoader.splashAD = new SplashAD(activity, "YOUR_GDT_SPLASH_POS_ID", new AdListener(adLoader), 0);
                // The ad renders into splashLayout, which BaseActivity.onCreate bound before any
                // of this runs.
                adLoader.splashAD.fetchAndShowIn(splashLayout);
            }
        }else {
            checkPrivacyAgreement();
        }
    }


}
