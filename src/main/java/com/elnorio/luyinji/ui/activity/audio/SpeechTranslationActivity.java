/*
 * Runs speech-to-text for one AudioBean passed in under "AUDIO_FILE". onCreate reads the bean and
 * the cached token, and starts a background token fetch when there is none. onViewClicked handles
 * the recharge popup, the language toggle, starting a run, and opening the result. VIP state comes
 * from the "IS_VIP" preference through updateRechargeText, and a VipBean event re-requests the
 * account info through VipInfoCallback. A run happens on a new thread through TranslateRunnable.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import common.base.util.FileUtils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.bean.BaiduTokenBean;
import com.elnorio.luyinji.bean.BaiduTranslateBean;
import com.elnorio.luyinji.bean.EventBean;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.view.VipPopup;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.recorder.core.ui.activity.audio.TranslateRunnable;
import app.recorder.core.ui.activity.audio.VipInfoCallback;
import app.recorder.core.util.PreferenceHelper;
import recorder.shared.core.network.ApiService;
import recorder.shared.core.network.ParamsFactory;
import recorder.shared.core.network.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeechTranslationActivity extends BaseActivity {

    public AudioBean audioBean;


    public RelativeLayout rlTop;
    public View view1;
    public TextView tv11;
    public RelativeLayout rlLanguage;
    public RelativeLayout rl1;
    public RelativeLayout rl2;
    public TextView tvResult;
    public RelativeLayout rlTime;
    public RelativeLayout rlStart;
    public TextView tvTitle;
    public TextView tvRecharge;
    public RelativeLayout rlRecharge;
    public TextView tvLanguage;
    public ImageView imgLanguage;
    public TextView tvStart;
    public ImageView imgFinish;
    public Gson gson = new Gson();
    /**
     * Read when tv_result is clicked; this class never assigns it itself.
     */
    public BaiduTranslateBean translateBean;



    /**
     * Comes from the "BAIDU_TOKEN" preference or from fetchAccessToken. While it is empty, a start
     * click shows a failure toast and fetches again.
     */
    public String accessToken;
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * Set by updateRechargeText from "IS_VIP"; it decides whether starts are counted.
     */
    public boolean isVip;

    /**
     * Passes the bean as a Serializable extra, which onCreate reads back under the same key.
     */
    public static void launch(Context context, AudioBean audioBean) {
        Intent intent = new Intent(context, SpeechTranslationActivity.class);
        intent.putExtra("AUDIO_FILE", audioBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speech_translation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, getWindow().getDecorView());

        audioBean = (AudioBean) getIntent().getSerializableExtra("AUDIO_FILE");
        accessToken = PreferenceHelper.getInstance().preferences.getString("BAIDU_TOKEN", "");

        // The fetch runs in the background, so accessToken can still be empty when the screen
        // first appears.
        if (FileUtils.isEmpty(accessToken)) {
            fetchAccessToken();
        }

        // The bean must be present; a missing extra makes getName() throw a NullPointerException.
        tvTitle.setText(audioBean.getName() + "");

        updateRechargeText();
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean.VipBean vipBean) {
        //刷新VIP状态
        String accountId = PreferenceHelper.getInstance().preferences.getString("account_id", "");
        if (!FileUtils.isEmpty(accountId)) {
            JsonObject paramsJson = ParamsFactory.createBaseParams();
            paramsJson.addProperty("accountId", accountId);
            RetrofitClient.Holder.INSTANCE.create(ApiService.class)
                    .getAccountInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toString()))
                    .enqueue(new VipInfoCallback(this));
        }else {
            updateRechargeText();
        }
    }

    /**
     * On a new thread, sends a GET with client-credentials query parameters to the configured URL
     * and parses the JSON reply. A null or empty token shows a toast and keeps the old value. A
     * good token goes into the field and the preference. An IOException is only printed.
     */
    public final void fetchAccessToken() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request.Builder builder = new Request.Builder();
                // The service's address is the setting "baidu_token_url" (R.string.baidu_token_url when unset).
                String url = LYJPreference.Instance().getString("baidu_token_url", getString(R.string.baidu_token_url));
                Request request = builder.url(url + "?grant_type=client_credentials&client_id=YOUR_API_KEY&client_secret=YOUR_SECRET_KEY").method("GET", null).build();
                try {
                    Response response = httpClient.newCall(request).execute();
                    String result = response.body().string();
                    Log.e(className, "run: token response received");
                    BaiduTokenBean baiduTokenBean = gson.fromJson(result, BaiduTokenBean.class);
                    if (baiduTokenBean.getAccess_token() == null || FileUtils.isEmpty(baiduTokenBean.getAccess_token())) {
                        showToast("百度语音初始化失败");
                        return;
                    }
                    accessToken = baiduTokenBean.getAccess_token();
                    PreferenceHelper.getInstance().preferences.edit().putString("BAIDU_TOKEN", accessToken).apply();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Flipped by the rl_language click, which also updates the label.
     */
    public boolean chineseMode = true;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recharge: {
                new VipPopup(activity).showPopupWindow(Gravity.BOTTOM);
            }
            break;
            case R.id.rl_language: {
                chineseMode = !chineseMode;
                tvLanguage.setText(chineseMode ? "中文" : "英文");
            }
            break;
            case R.id.rl_start: {

                // Integer division on milliseconds: 60999 ms gives 60 and passes, while 61000 ms
                // gives 61 and is rejected.
                if (audioBean.getDuration() / 1000 > 60) {
                    showToast("录音不能超过60秒，转换失败~");
                    return;
                }
                // VIP users are not counted.
                if (isVip) {
                    rl1.setVisibility(View.GONE);
                    rl2.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.GONE);
                    if (FileUtils.isEmpty(accessToken)) {
                        showToast("语音初始化失败");
                        fetchAccessToken();
                    } else {
                        new Thread(new TranslateRunnable(this)).start();
                    }
                } else {
                    // The counter key is the stored phone number ("mobile"), so each phone number has its
                    // own three uses.
                    int count = PreferenceHelper.getInstance().preferences.getInt(PreferenceHelper.getInstance().preferences.getString("mobile", ""), 0);
                    // Stored counts 0, 1 and 2 are allowed. After the increment the toast shows 3
                    // - count, so the second use leaves 1. The count goes up even when the token
                    // is missing and only a fetch starts.
                    if (count < 3) {
                        rl1.setVisibility(View.GONE);
                        rl2.setVisibility(View.VISIBLE);
                        tvResult.setVisibility(View.GONE);
                        if (FileUtils.isEmpty(accessToken)) {
                            showToast("语音初始化失败");
                            fetchAccessToken();
                        } else {
                            new Thread(new TranslateRunnable(this)).start();
                        }
                        count++;
                        PreferenceHelper.getInstance().preferences.edit().putInt(PreferenceHelper.getInstance().preferences.getString("mobile", ""), count).apply();
                        showToast("剩余免费次数" + (3 - count) + "次");
                    } else {
                        showToast("免费次数已用完，请开通vip");
                    }
                }
            }
            break;
            case R.id.img_finish:
            case R.id.tv_finish: {
                finish();
            }
            break;
            case R.id.tv_result: {
                // The result pieces are joined with no separator and passed to
                // TranslationResultActivity2.
                List<String> result = translateBean.getResult();
                String content = "";
                for (int i = 0; i < result.size(); i++) {
                    content += result.get(i);
                }
                TranslationResultActivity2.start(activity, content, audioBean);
            }
            break;
        }
    }

    /**
     * Reads "IS_VIP", false by default, into isVip and sets the recharge label to match.
     */
    public final void updateRechargeText() {
        isVip = PreferenceHelper.getInstance().preferences.getBoolean("IS_VIP", false);
        tvRecharge.setText(isVip ? "您已开通高级版 可免费使用" : "开通高级版");
    }
}
