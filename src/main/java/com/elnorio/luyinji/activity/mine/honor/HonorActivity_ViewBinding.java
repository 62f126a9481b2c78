/*
 * Looks up each bound view of HonorActivity in its layout and stores it in the matching
 * package-private field, then nulls those fields again on unbind. The one-argument constructor
 * searches from the window's decor view, so setContentView must already have run. Each lookup is
 * required: a missing id or a view of the wrong class fails, and the quoted field name appears in
 * the message. clMyHonor is bound as the ConstraintLayout that is later rendered to a bitmap.
 */
package com.elnorio.luyinji.activity.mine.honor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class HonorActivity_ViewBinding implements Unbinder {
  private HonorActivity target;

  public HonorActivity_ViewBinding(HonorActivity target) {
    // Searching from the decor view covers the whole window, including the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public HonorActivity_ViewBinding(HonorActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The field named tvPhone is bound to the tv_phone_label id.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_label, "field 'tvPhone'", TextView.class);
    target.tvUseNoteDays = Utils.findRequiredViewAsType(source, R.id.tv_use_note_days, "field 'tvUseNoteDays'", TextView.class);
    target.tvNoteWord = Utils.findRequiredViewAsType(source, R.id.tv_note_word, "field 'tvNoteWord'", TextView.class);
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.clMyHonor = Utils.findRequiredViewAsType(source, R.id.cl_my_honor, "field 'clMyHonor'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HonorActivity target = this.target;
    // Unbinding happens once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared.
    this.target = null;

    target.ivBack = null;
    target.ivSave = null;
    target.ivShare = null;
    target.ivHead = null;
    target.tvPhone = null;
    target.tvUseNoteDays = null;
    target.tvNoteWord = null;
    target.tvBookNum = null;
    target.tvToday = null;
    target.clMyHonor = null;
  }
}
