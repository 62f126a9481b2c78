package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Stand-in for the one-key-login (operator sign-in) SDK, which is not served: it has no operator
 * to ask, so every step reports that one-key login is not available on this device, and the app
 * takes its own fallback, the phone number and SMS code screen.
 */
public class OneKeyLoginManager {
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String UNAVAILABLE = "one-key login is not available on this device";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    /**
     * No auth page is ever open.
     */
    public void finishAuthActivity() {
    }
}
