/*
 * Reads the context's current display metrics. dip2px adds 0.5 before truncating in order to
 * round, so 10 dp at density 2.75 gives 28 px.
 */
package com.elnorio.luyinji.util;

import android.content.Context;

/**
 * Screen width and dp to px.
 */
public class ScreenUtil {

    public static int getScreenWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
