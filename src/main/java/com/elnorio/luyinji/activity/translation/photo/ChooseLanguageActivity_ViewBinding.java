/*
 * Attaches ChooseLanguageActivity's two view fields to views found by id in its layout, and
 * detaches them in unbind.
 */
package com.elnorio.luyinji.activity.translation.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  private ChooseLanguageActivity target;

  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target) {
    // Looks the views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llSelectLanguage = Utils.findRequiredViewAsType(source, R.id.ll_select_language, "field 'llSelectLanguage'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseLanguageActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llSelectLanguage = null;
  }
}
