package com.elnorio.luyinji.util;

import com.elnorio.luyinji.app.LYJApplication;

/**
 * Screen size and density of the device (ScreenUtil's, for the application).
 */
public class DisplayUtils {

    public static int getWidthPx() {
        return ScreenUtil.getScreenWith(LYJApplication.Instance());
    }

    public static int dip2px(float dip) {
        return ScreenUtil.dip2px(LYJApplication.Instance(), dip);
    }
}
