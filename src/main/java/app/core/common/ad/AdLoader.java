package app.core.common.ad;

import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.List;

/**
 * One splash-ad request: the ad networks asked, who is told, and the ad.
 */
public class AdLoader {

    public List<String> adNames = new ArrayList<>();
    public AdCallback callback;
    public SplashAD splashAD;
}
