package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the Tencent ad SDK's splash-ad listener (see SplashAD).
 */
public interface SplashADListener {

    void onADDismissed();

    void onNoAD(AdError error);
}
