/*
 * ButterKnife binding that finds the four views MoreFuncActivity uses in its window and stores
 * them in its package-visible fields. unbind clears those fields again.
 */
package com.elnorio.luyinji.activity.mine.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class MoreFuncActivity_ViewBinding implements Unbinder {
  private MoreFuncActivity target;

  public MoreFuncActivity_ViewBinding(MoreFuncActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoreFuncActivity_ViewBinding(MoreFuncActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgXx = Utils.findRequiredViewAsType(source, R.id.img_xx, "field 'imgXx'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MoreFuncActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgXx = null;
    target.tvTitle = null;
    target.webView = null;
  }
}
