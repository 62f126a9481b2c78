/*
 * Binds the views of the RecordTranslateActivity layout to that activity's fields and routes
 * clicks on four of them, including the elapsed-time label, to its onViewClick method. The
 * constructor finds each id under the given root view, casts it, assigns it, and keeps each
 * clickable view so that unbind can take its listener off. unbind clears the fields and listeners
 * and throws if it is called a second time.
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

public class RecordTranslateActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a repeated unbind is detected.
   */
  private RecordTranslateActivity target;

  private View ivBackClick;
  private View ivPlayClick;
  /**
   * tv_record_time gets a listener here, so taps on the elapsed-time label reach onViewClick.
   */
  private View tvCurrentProcessClick;
  private View tvSaveClick;

  public RecordTranslateActivity_ViewBinding(RecordTranslateActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RecordTranslateActivity_ViewBinding(final RecordTranslateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description text when the id is missing, so each id listed
    // here must be present in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // Every listener forwards to one onViewClick, which branches on the view id; the debouncing
    // base class ignores quick repeated clicks.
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
    view = Utils.findRequiredView(source, R.id.tv_record_time, "field 'tvCurrentProcess' and method 'onViewClick'");
    target.tvCurrentProcess = Utils.castView(view, R.id.tv_record_time, "field 'tvCurrentProcess'", TextView.class);
    tvCurrentProcessClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.rlTransBg = Utils.findRequiredViewAsType(source, R.id.rl_trans_bg, "field 'rlTransBg'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvWordSum = Utils.findRequiredViewAsType(source, R.id.tv_word_sum, "field 'tvWordSum'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordTranslateActivity target = this.target;
    // Stops a second unbind before it reaches fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRecordName = null;
    target.ivPlay = null;
    target.tvCurrentProcess = null;
    target.seekBar = null;
    target.tvLeftTime = null;
    target.rlTransBg = null;
    target.tvResult = null;
    target.tvSave = null;
    target.tvWordSum = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivPlayClick.setOnClickListener(null);
    ivPlayClick = null;
    tvCurrentProcessClick.setOnClickListener(null);
    tvCurrentProcessClick = null;
    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;
  }
}
