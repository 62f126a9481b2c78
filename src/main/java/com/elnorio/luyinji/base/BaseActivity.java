/*
 * Base for the app's screens. onCreate inflates the subclass's getLayoutId layout and binds its
 * views. It then lays content out under a transparent or translucent status bar, creates the
 * shared LoadingDialog and records the instance in ActivityStack under its class. The lifecycle
 * overrides keep that state in step: onResume registers with the event bus, and onPause
 * unregisters and hides the dialog, so events arrive only while the screen is resumed. onDestroy
 * hides the dialog and drops the stack entry.
 */
package com.elnorio.luyinji.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import common.base.util.FileUtils;

import app.core.common.manager.ActivityStack;
import app.core.common.widget.LoadingDialog;
import app.event.bus.EventBusManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; null before then.
     */
    public BaseActivity activity;
    public LoadingDialog dialog;
    public final String className = this.getClass().getSimpleName();

    public abstract int getLayoutId();


    /**
     * Delegates to FileUtils.toast, which takes no Context, so it can be called from any subclass
     * method.
     */
    public void showToast(String msg) {
        FileUtils.toast(msg);
    }

    /**
     * dialog stays null until the end of onCreate, so this and showDialog do nothing before that
     * point.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout must be in place before ButterKnife.bind, which looks up the subclass's
        // annotated views in it; binding first would find none of them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // ID_ANDROID_CONTENT is the frame that holds the layout set above, so its first child is
        // that layout's root.
        ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
        if (mContentView.getChildCount() > 0) {
            ViewGroup mChildView = (ViewGroup) mContentView.getChildAt(0);
            if (mChildView != null) {
                //注意不能给最外层布局设置，必须要给内容区域的第一个子控件设置
                mChildView.setFitsSystemWindows(true);
            }
        }
        // From Lollipop on, the two layout flags let content extend under the status bar while
        // insets stay stable, and the bar is painted transparent; fitsSystemWindows on the root
        // then pads content clear of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else {
            // setStatusBarColor does not exist below Lollipop, so the translucent-status flag is
            // OR-ed into the window's existing flags instead.
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }
        //小米/魅族 状态栏文字颜色的转换
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // M and above always get mode 3. Below M, isRom picks mode 0 or 1, and no call is made
            // for any other ROM.
            FileUtils.setStatusBarMode(this, 3, true);
        } else if (FileUtils.isRom("MIUI")) {
            // 小米 状态栏文字颜色设置
            FileUtils.setStatusBarMode(this, 0, true);
        } else if (FileUtils.isRom("FLYME")) {
            //魅族 状态栏文字颜色设置
            FileUtils.setStatusBarMode(this, 1, true);
        }
        // Built only after activity is assigned, because activity is passed as its context.
        dialog = new LoadingDialog(activity);
        // Keyed by class, so a second instance of the same activity replaces the first in the map.
        ActivityStack.activities.put(getClass(), this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // A newer instance of the same class may have replaced this entry. In that case this
        // instance is no longer a value, and the newer entry is left in place rather than removed
        // by class.
        if (ActivityStack.activities.containsValue(this)){
            ActivityStack.activities.remove(getClass());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissDialog();
        // Pairs with register in onResume, so subscriptions exist only while the screen is
        // resumed.
        EventBusManager.getInstance().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBusManager.getInstance().register(this);
    }

}
