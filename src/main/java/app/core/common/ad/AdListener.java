package app.core.common.ad;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Hands the splash ad's end, or its absence, to the loader's callback.
 */
public class AdListener implements SplashADListener {

    private final AdLoader adLoader;

    public AdListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onADDismissed() {
        adLoader.callback.onAdFinished();
    }

    @Override
    public void onNoAD(AdError error) {
        adLoader.callback.onAdFinished();
    }
}
