/*
 * Fills NoteImgActivity's bound view fields and sends clicks on its five buttons to onViewClicked;
 * unbind undoes both. Building it from the activity looks views up under its window's decor view.
 * Each lookup throws, naming the field, when the view is missing or has the wrong type. Clickable
 * views are kept in private fields so unbind can take their listeners off.
 */
package com.elnorio.luyinji.activity.note.img;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.LYJImage;

public class NoteImgActivity_ViewBinding implements Unbinder {
  private NoteImgActivity target;

  private View ivBackView;
  private View ivPreView;
  private View ivNextView;
  private View tvSaveView;
  private View tvDelView;

  public NoteImgActivity_ViewBinding(NoteImgActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds views once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public NoteImgActivity_ViewBinding(final NoteImgActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a second click that comes before the first one's handling
    // has finished, so a quick double tap on next cannot skip two images.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Title and picture get fields only, with no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lyjiPic = Utils.findRequiredViewAsType(source, R.id.lyji_pic, "field 'lyjiPic'", LYJImage.class);
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onViewClicked'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    ivPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoteImgActivity target = this.target;
    // A second call throws; target is nulled first so a repeat call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so nothing touches views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.lyjiPic = null;
    target.ivPre = null;
    target.ivNext = null;
    target.tvSave = null;
    target.tvDel = null;

    // Taking the listeners off stops the views from keeping the activity reachable through the
    // click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPreView.setOnClickListener(null);
    ivPreView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
