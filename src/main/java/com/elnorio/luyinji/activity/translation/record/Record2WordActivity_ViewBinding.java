/*
 * Wires the views of a Record2WordActivity layout to that activity's fields, sends clicks on five
 * of them to its onViewClick method, and undoes both on unbind. The constructor runs once per
 * bind. It finds each id under a root view, casts the view to the field's widget type and assigns
 * it. For clickable views it also keeps the view in a field so that unbind can detach the listener
 * later. unbind may run only once; a second call throws.
 */
package com.elnorio.luyinji.activity.translation.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class Record2WordActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private Record2WordActivity target;

  /**
   * These fields hold only the views that got click listeners, so unbind can remove those
   * listeners; views without listeners are not kept here.
   */
  private View ivBackClick;
  private View ivPlayClick;
  private View tvTimeClick;
  private View tvTextClick;
  private View ivCopyWordClick;

  public Record2WordActivity_ViewBinding(Record2WordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Record2WordActivity_ViewBinding(final Record2WordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout and uses the description string
    // in its error message, so every id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // All clickable views forward to the same onViewClick, which tells them apart by view id; the
    // debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tvRecordName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_record_start, "field 'ivPlay' and method 'onViewClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_record_start, "field 'ivPlay'", ImageView.class);
    ivPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvCurrentProcess = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvCurrentProcess'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onViewClick'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    tvTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlTransBg = Utils.findRequiredViewAsType(source, R.id.rl_trans_bg, "field 'rlTransBg'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_word, "field 'ivCopyWord' and method 'onViewClick'");
    target.ivCopyWord = Utils.castView(view, R.id.iv_copy_word, "field 'ivCopyWord'", ImageView.class);
    ivCopyWordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlWaitTransResult = Utils.findRequiredViewAsType(source, R.id.rl_wait_trans_result, "field 'rlWaitTransResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Record2WordActivity target = this.target;
    // A second unbind, or an unbind after a failed bind cleanup, stops here before it touches any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRecordName = null;
    target.ivPlay = null;
    target.tvCurrentProcess = null;
    target.seekBar = null;
    target.tvTime = null;
    target.tvText = null;
    target.rlTransBg = null;
    target.tvResult = null;
    target.ivCopyWord = null;
    target.rlWaitTransResult = null;

    // Clearing each listener breaks the link from the view back to the anonymous listener, which
    // captures the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivPlayClick.setOnClickListener(null);
    ivPlayClick = null;
    tvTimeClick.setOnClickListener(null);
    tvTimeClick = null;
    tvTextClick.setOnClickListener(null);
    tvTextClick = null;
    ivCopyWordClick.setOnClickListener(null);
    ivCopyWordClick = null;
  }
}
