/*
 * ButterKnife binding for AddTipActivity that finds seven views in the activity's window, stores
 * them in its fields, and routes a click on each one to onViewClicked. It keeps its own reference
 * to each clicked view, so unbind can remove the listeners after clearing the activity's fields.
 * Construction must finish before unbind, and unbind may run only once.
 */
package com.elnorio.luyinji.activity.note.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class AddTipActivity_ViewBinding implements Unbinder {
  private AddTipActivity target;

  /**
   * Held apart from the activity fields so that unbind can still reach each view after nulling
   * those fields.
   */
  private View tvNoteNewView;
  private View ivCloseView;
  private View llVipTipView;
  private View ivVipOntimeView;
  private View ivVipCaptureView;
  private View ivVipRecordView;
  private View ivVipTextView;

  public AddTipActivity_ViewBinding(AddTipActivity target) {
    // Searches the whole decor view, so every id must exist in the layout set by setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddTipActivity_ViewBinding(final AddTipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then throws if the view is not a
    // TextView; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_note_new, "field 'tvNoteNew' and method 'onViewClicked'");
    target.tvNoteNew = Utils.castView(view, R.id.tv_note_new, "field 'tvNoteNew'", TextView.class);
    tvNoteNewView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap does not start two screens. doClick passes on the clicked view, whose id
    // onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern for the close icon; every view in this constructor forwards to the one
    // onViewClicked method.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Here the listener sits on the LinearLayout container of the VIP tip rather than on an image.
    view = Utils.findRequiredView(source, R.id.ll_vip_tip, "field 'llVipTip' and method 'onViewClicked'");
    target.llVipTip = Utils.castView(view, R.id.ll_vip_tip, "field 'llVipTip'", LinearLayout.class);
    llVipTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_ontime, "field 'ivVipOntime' and method 'onViewClicked'");
    target.ivVipOntime = Utils.castView(view, R.id.iv_vip_ontime, "field 'ivVipOntime'", ImageView.class);
    ivVipOntimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_capture, "field 'ivVipCapture' and method 'onViewClicked'");
    target.ivVipCapture = Utils.castView(view, R.id.iv_vip_capture, "field 'ivVipCapture'", ImageView.class);
    ivVipCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_record, "field 'ivVipRecord' and method 'onViewClicked'");
    target.ivVipRecord = Utils.castView(view, R.id.iv_vip_record, "field 'ivVipRecord'", ImageView.class);
    ivVipRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_text, "field 'ivVipText' and method 'onViewClicked'");
    target.ivVipText = Utils.castView(view, R.id.iv_vip_text, "field 'ivVipText'", ImageView.class);
    ivVipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddTipActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoteNew = null;
    target.ivClose = null;
    target.llVipTip = null;
    target.ivVipOntime = null;
    target.ivVipCapture = null;
    target.ivVipRecord = null;
    target.ivVipText = null;

    // Removing each listener drops its reference to the activity, which every anonymous listener
    // holds through target.
    tvNoteNewView.setOnClickListener(null);
    tvNoteNewView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llVipTipView.setOnClickListener(null);
    llVipTipView = null;
    ivVipOntimeView.setOnClickListener(null);
    ivVipOntimeView = null;
    ivVipCaptureView.setOnClickListener(null);
    ivVipCaptureView = null;
    ivVipRecordView.setOnClickListener(null);
    ivVipRecordView = null;
    ivVipTextView.setOnClickListener(null);
    ivVipTextView = null;
  }
}
