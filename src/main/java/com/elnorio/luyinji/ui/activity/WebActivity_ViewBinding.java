/*
 * Points four WebActivity fields at views in source: imgFinish, tvTitle, topView and webview, by
 * the ids img_finish, tv_title, top_view and webView. Each lookup is required and checked against
 * its expected class. A layout that lacks any of these ids, or holds a different view type under
 * one, therefore fails while the binding is being constructed, before any field is used.
 */
package com.elnorio.luyinji.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.elnorio.luyinji.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class WebActivity_ViewBinding implements Unbinder {
  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
  }


  @Override
  @CallSuper
  public void unbind() {
  }
}
