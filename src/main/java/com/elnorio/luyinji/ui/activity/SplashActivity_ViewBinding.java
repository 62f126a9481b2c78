/*
 * Points SplashActivity's splashLayout field at the FrameLayout with id splashLayout in source.
 * Utils.findRequiredViewAsType fails if that view is missing or has another type.
 */
package com.elnorio.luyinji.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.elnorio.luyinji.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", FrameLayout.class);
  }


  @Override
  @CallSuper
  public void unbind() {
  }
}
