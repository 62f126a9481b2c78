/*
 * Binds RecordActivity's views and clicks in ButterKnife's generated-binder style. The constructor
 * looks up each view in the source view and stores it in the activity's fields. The four buttons
 * get listeners that all call onViewClicked, which switches on the view id. unbind clears the
 * fields and detaches those listeners.
 */
package com.elnorio.luyinji.activity.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;
import com.cokus.wavelibrary.view.WaveSurfaceView;

/**
 * Holds the four clickable views on its own so unbind can remove their listeners after the
 * activity's fields are nulled.
 */
public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  private View ivBackView;
  private View ivRecordFlagView;
  private View ivSaveRecordView;
  private View ivRecordPlayView;

  public RecordActivity_ViewBinding(RecordActivity target) {
    // With no source view given, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    // The description string is what ButterKnife puts in its error if the id is missing or the
    // view has the wrong type.
    target.wavesfv = Utils.findRequiredViewAsType(source, R.id.wavesfv, "field 'wavesfv'", WaveSurfaceView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every button shares one handler, so adding a button means binding it here and adding a case
    // in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_duration, "field 'tvRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_record_flag, "field 'ivRecordFlag' and method 'onViewClicked'");
    target.ivRecordFlag = Utils.castView(view, R.id.iv_record_flag, "field 'ivRecordFlag'", ImageView.class);
    ivRecordFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_record, "field 'ivSaveRecord' and method 'onViewClicked'");
    target.ivSaveRecord = Utils.castView(view, R.id.iv_save_record, "field 'ivSaveRecord'", ImageView.class);
    ivSaveRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_play, "field 'ivRecordPlay' and method 'onViewClicked'");
    target.ivRecordPlay = Utils.castView(view, R.id.iv_record_play, "field 'ivRecordPlay'", ImageView.class);
    ivRecordPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.rlAddMark = Utils.findRequiredViewAsType(source, R.id.rl_add_mark, "field 'rlAddMark'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wavesfv = null;
    target.ivBack = null;
    target.tvRecordTime = null;
    target.ivRecordFlag = null;
    target.ivSaveRecord = null;
    target.ivRecordPlay = null;
    target.tvFileName = null;
    target.rlAddMark = null;

    // Listeners are removed so the views stop calling back into the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRecordFlagView.setOnClickListener(null);
    ivRecordFlagView = null;
    ivSaveRecordView.setOnClickListener(null);
    ivSaveRecordView = null;
    ivRecordPlayView.setOnClickListener(null);
    ivRecordPlayView = null;
  }
}
