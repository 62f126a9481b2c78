/*
 * Shows toasts from any thread through one shared Toast object. The public methods use the
 * LYJApplication singleton as context and pass through private overloads: a resource ID is
 * resolved to a string, empty strings are dropped, null contexts and finishing activities are
 * skipped, and the last step runs on the main looper. Reusing the single Toast means a new message
 * replaces the text of the one on screen instead of queueing another.
 */
package com.elnorio.luyinji.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.elnorio.luyinji.app.LYJApplication;

/**
 * Toast统一管理类
 */

public class ToastUtil {

    /**
     * Bound to the main looper so that calls from background threads can be posted to the UI
     * thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 此处设置全局变量， 防止重复弹出多个吐司
     */
    private static Toast mToast;

    /**
     * 短时间显示Toast
     */
    public static void showToast(int resId) {
        showToast(LYJApplication.Instance(), resId);
    }

    /**
     * 短时间显示Toast
     *
     * @param message
     */
    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)){
            return;
        }
        showToast(LYJApplication.Instance(), message);
    }

    /**
     * 长时间显示Toast
     *
     * @param resId
     */
    public static void longToast(int resId) {
        showToast(LYJApplication.Instance(), resId, Toast.LENGTH_LONG);

    }

    /**
     * 长时间显示Toast
     *
     * @param message
     */
    public static void longToast(String message) {
        if (TextUtils.isEmpty(message)){
            return;
        }
        showToast(LYJApplication.Instance(), message, Toast.LENGTH_LONG);
    }

    private static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, String message) {
        if (TextUtils.isEmpty(message)){
            return;
        }
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param resId
     * @param duration
     */
    private static void showToast(final Context context, int resId, final int duration) {
        if (context == null) {
            return;
        }
        // Toasts requested with a finishing Activity as context are dropped; the string overload
        // repeats this check because it can be reached without passing through here.
        if (context instanceof Activity){
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        final String strMsg = context.getString(resId);
        showToast(context,strMsg,duration);

    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param strMsg
     * @param duration
     */
    private static void showToast(final Context context, final String strMsg, final int duration) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity){
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Off the main thread the show is posted through mainHandler and runs later; on the main
        // thread it runs at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainShowToast(context,strMsg,duration);
                }
            });
        }else {
            mainShowToast(context,strMsg,duration);
        }


    }

    private static void mainShowToast(Context context, final String strMsg, final int duration) {
        // The first call creates and centers the toast with that call's context; later calls keep
        // that instance, its gravity and its original context, and only swap the text.
        if (mToast == null) {
            mToast = Toast.makeText(context, strMsg, duration);
            mToast.setGravity(Gravity.CENTER, 0, 0);

        } else {
            mToast.setText(strMsg);
        }
        // Duration is set on every call because the reused toast would otherwise keep whatever
        // duration it was given last.
        mToast.setDuration(duration);
        mToast.show();

    }


}
