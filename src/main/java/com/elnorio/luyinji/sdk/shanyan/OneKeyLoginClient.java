/*
 * Wraps the Shanyan one-key login SDK behind one shared instance and turns its status codes into
 * two IAuthorityListener callbacks. initOneKeyLogin must run first: its init and phone-info
 * requests set isInitSuccess and isTempAuthorSuccess, and openLoginAuth falls back unless both are
 * set. A token from the auth page goes to the server's quickLogin call, the returned account id
 * and token are saved to LYJPreference, and getAccountInfo then caches the profile and reports
 * success. Every failure branch calls onOtherLoginType; only login code 1011 is passed over with
 * no call.
 */
package com.elnorio.luyinji.sdk.shanyan;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.input.OneKeyLoginInput;
import com.elnorio.luyinji.net.output.GetAccountInfoOutput;
import com.elnorio.luyinji.net.output.OneKeyLoginOutput;
import com.elnorio.luyinji.net.output.TokenOutput;
import com.elnorio.luyinji.util.ToastUtil;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.google.gson.Gson;

public class OneKeyLoginClient {
    private static final String TAG = "OneKeyLoginClient";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Created on the first getInstance call and reused after, so the three status flags below are
     * shared by every caller.
     */
    private static OneKeyLoginClient instance;

    /**
     * Starts false and becomes true only when the init callback reports 1022; nothing here sets it
     * back to false.
     */
    public boolean isInitSuccess = false; // 初始化是否成功
    public boolean isTempAuthorSuccess = false; // 请求获取临时运营商信息成功
    /**
     * Rewritten by each open-auth callback: true only for code 1000.
     */
    public boolean isAuthorOpen = false; // 授权是否打开

    private OneKeyLoginClient() {
    }

    public static OneKeyLoginClient getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginClient();
        }
        return instance;
    }

    public void initOneKeyLogin(){
        // The SDK reports through this callback, and only code 1022 counts as success;
        // openLoginAuth reads the flag, so calling it before success arrives falls back.
        OneKeyLoginManager.getInstance().init(LYJApplication.Instance(), APP_ID, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                if (code == 1022) {
                    isInitSuccess = true;
                }
            }
        });
        // Requested right after init without waiting for the init callback; again only 1022 sets
        // the flag.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                if (code == 1022) {
                    isTempAuthorSuccess = true;
                }
            }
        });
    }

    public void openLoginAuth(IAuthorityListener listener) {
        // Both prefetch flags are needed; if either is false, no auth page is built or opened and
        // the caller goes straight to its fallback.
        if (!isTempAuthorSuccess || !isInitSuccess) {
            listener.onOtherLoginType();
            return;
        }

        // Added to the auth page as a custom view; tapping it calls onOtherLoginType but does not
        // close the page.
        TextView textView = new TextView(LYJApplication.Instance());
        textView.setTextSize(15);
        textView.setText(LYJApplication.Instance().getString(R.string.other_login));

        // The page shows the app logo and the custom view, starts with the privacy box unchecked,
        // uses please_check as the privacy toast text, and links the two agreements to HTML files
        // in the app's assets.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder().setLogoImgPath(LYJApplication.Instance().getDrawable(R.drawable.img_login))
                .setRelativeCustomView(textView, false, 127, 13, 127, 0, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        listener.onOtherLoginType();
                    }
                })
                .setNavText("")
                .setPrivacyNameUnderline(true)
                .setPrivacySmhHidden(true)
                .setCheckBoxHidden(false)
                .setPrivacyState(false)
                .setcheckBoxOffsetXY(6, 18)
                .setPrivacyCustomToastText(LYJApplication.Instance().getString(R.string.please_check))
                .setAppPrivacyOne(LYJApplication.Instance().getString(R.string.user_agreement), "file:////android_asset/network_login.html")
                .setAppPrivacyTwo(LYJApplication.Instance().getString(R.string.privacy_policy), "file:////android_asset/privacy.html")
                .setPrivacyText(LYJApplication.Instance().getString(R.string.agree), LYJApplication.Instance().getString(R.string.certification) + "\n" +
                        LYJApplication.Instance().getString(R.string.login_register), "&", "+", "")
                .build();

        // The theme is set before openLoginAuth so that the page opened below uses it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(uiConfig);

        // Two callbacks: the first reports whether the page opened, the second reports the login
        // attempt made on it.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // Any code other than 1000 is a failed open: the caller falls back and the page is
                // closed.
                isAuthorOpen = code == 1000;
                if (!isAuthorOpen) {
                    listener.onOtherLoginType();
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Code 1011 is passed over: the listener gets no call and the page is not closed
                // here.
                if (code == 1011) {
                    return;
                } else {
                    boolean isSuc = (code == 1000);
                    if (isSuc) {
                        // On 1000 the result string is JSON whose token field is sent to the
                        // server's quickLogin call.
                        TokenOutput tokenOutput = new Gson().fromJson(result, TokenOutput.class);
                        OneKeyLoginInput input = new OneKeyLoginInput();
                        input.token = tokenOutput.token;
                        NetManager.getInstance().quickLogin(input, new CommonCallBack<OneKeyLoginOutput>() {
                            @Override
                            public void onError(String errMsg, String... codeStr) {
                                ToastUtil.showToast(errMsg);
                                listener.onOtherLoginType();
                            }

                            @Override
                            public void onSuccess(OneKeyLoginOutput output) {
                                // The account id and server token are saved before the profile
                                // request, so they stay saved even if that request fails.
                                LYJPreference.Instance().putString("account_id", output.accountId);
                                LYJPreference.Instance().putString("token", output.token);
                                BaseInput baseInput = new BaseInput();
                                // The profile request is made with the new server token, not the
                                // SDK token.
                                baseInput.token = output.token;
                                getAccountInfo(baseInput, listener);
                            }
                        });
                        // This runs as soon as the request is queued, not when it finishes, so the
                        // auth page closes before the server answers. A server error afterwards
                        // shows a toast and hands the caller the fallback login.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    } else {
                        // Any other code is a failed login: fall back and close the page.
                        listener.onOtherLoginType();
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                }
            }
        });
    }

    /**
     * Fetches the profile with the server token; on error it falls back and calls
     * finishAuthActivity, and on success it caches each returned field before reporting success.
     */
    private void getAccountInfo(BaseInput baseInput, IAuthorityListener listener) {
        NetManager.getInstance().getAccountInfo(baseInput, new CommonCallBack<GetAccountInfoOutput>() {
            @Override
            public void onError(String errMsg, String... codeStr) {
                listener.onOtherLoginType();
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }

            @Override
            public void onSuccess(GetAccountInfoOutput output) {
                // Some keys differ from the field names, e.g. autograph goes to auto_graph and
                // length to transfer_card_time, so readers must use the keys written here.
                LYJPreference.Instance().putString("auto_graph", output.autograph);
                LYJPreference.Instance().putString("birthday", output.birthday);
                LYJPreference.Instance().putString("email", output.email);
                LYJPreference.Instance().putString("head_img", output.headImg);
                LYJPreference.Instance().putString("inviteCode", output.inviteCode);
                LYJPreference.Instance().putInt("transfer_card_time", output.length);
                LYJPreference.Instance().putString("mobile", output.mobile);
                LYJPreference.Instance().putString("nickname", output.nickname);
                LYJPreference.Instance().putString("registerTime", output.registerTime);
                LYJPreference.Instance().putString("sexual", output.sexual);
                LYJPreference.Instance().putInt("times", output.times);
                LYJPreference.Instance().putInt("vipExpireDays", output.vipExpireDays);
                LYJPreference.Instance().putString("vipExpireTime", output.vipExpireTime);
                LYJPreference.Instance().putString("type", output.type);
                // Called only after all fields are written, so the listener can read them from
                // LYJPreference straight away.
                listener.onOneKeyLoginSuccess();
            }
        });
    }

    /**
     * onOtherLoginType can come from the guard, the custom view or any failure branch, so one
     * openLoginAuth call may reach it more than once, e.g. a custom-view tap and then a failed
     * login.
     */
    public interface IAuthorityListener {
        void onOtherLoginType();
        void onOneKeyLoginSuccess();
    }
}
