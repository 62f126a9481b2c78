package com.elnorio.luyinji.util;

import android.util.DisplayMetrics;

import com.elnorio.luyinji.app.LYJApplication;

/**
 * Screen size and density of the device.
 */
public class DisplayUtils {

    private static DisplayMetrics metrics() {
        return LYJApplication.Instance().getResources().getDisplayMetrics();
    }

    public static int getWidthPx() {
        return metrics().widthPixels;
    }

    public static int dip2px(float dip) {
        return (int) (dip * metrics().density + 0.5f);
    }
}
