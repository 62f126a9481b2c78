/*
 * Connects PwdActivity's fields to views in its layout by id and wires the back button's click to
 * onViewClicked. The one-argument constructor uses the window's decor view as the search root, and
 * the two-argument one does the lookups, failing on any missing required view. unbind reverses the
 * binding by nulling every field and the click listener, and it may run only once.
 */
package com.elnorio.luyinji.activity.pwd;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class PwdActivity_ViewBinding implements Unbinder {
  private PwdActivity target;

  private View ivBackView;

  public PwdActivity_ViewBinding(PwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwdActivity_ViewBinding(final PwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The back view is kept so that unbind can detach its click listener.
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being dispatched, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNo1 = Utils.findRequiredViewAsType(source, R.id.iv_no_1, "field 'ivNo1'", ImageView.class);
    target.ivNo2 = Utils.findRequiredViewAsType(source, R.id.iv_no_2, "field 'ivNo2'", ImageView.class);
    target.ivNo3 = Utils.findRequiredViewAsType(source, R.id.iv_no_3, "field 'ivNo3'", ImageView.class);
    target.ivNo4 = Utils.findRequiredViewAsType(source, R.id.iv_no_4, "field 'ivNo4'", ImageView.class);
    target.ivNo5 = Utils.findRequiredViewAsType(source, R.id.iv_no_5, "field 'ivNo5'", ImageView.class);
    target.ivNo6 = Utils.findRequiredViewAsType(source, R.id.iv_no_6, "field 'ivNo6'", ImageView.class);
    target.ivNo7 = Utils.findRequiredViewAsType(source, R.id.iv_no_7, "field 'ivNo7'", ImageView.class);
    target.ivNo8 = Utils.findRequiredViewAsType(source, R.id.iv_no_8, "field 'ivNo8'", ImageView.class);
    target.ivNo9 = Utils.findRequiredViewAsType(source, R.id.iv_no_9, "field 'ivNo9'", ImageView.class);
    target.ivNo0 = Utils.findRequiredViewAsType(source, R.id.iv_no_0, "field 'ivNo0'", ImageView.class);
    target.ivNoClear = Utils.findRequiredViewAsType(source, R.id.iv_no_clear, "field 'ivNoClear'", ImageView.class);
    // The four dots are gathered in order 0 to 3, which fixes the mapping from digit position to
    // dot that PwdActivity relies on. listFilteringNull skips nulls, but every lookup here is
    // required.
    target.ivPasswords = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_password_0, "field 'ivPasswords'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password_1, "field 'ivPasswords'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password_2, "field 'ivPasswords'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_password_3, "field 'ivPasswords'", ImageView.class));
  }

  @Override
  public void unbind() {
    PwdActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivNo1 = null;
    target.ivNo2 = null;
    target.ivNo3 = null;
    target.ivNo4 = null;
    target.ivNo5 = null;
    target.ivNo6 = null;
    target.ivNo7 = null;
    target.ivNo8 = null;
    target.ivNo9 = null;
    target.ivNo0 = null;
    target.ivNoClear = null;
    target.ivPasswords = null;

    // Detaching the listener lets the back view stop holding a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
