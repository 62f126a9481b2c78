/*
 * Finds the views of an EditRecordActivity layout by id and stores each one in a field of the
 * activity. Clicks on eighteen of them go to the activity's single onViewClick handler. All
 * binding happens in the constructor, so the activity's fields are set once it returns. unbind()
 * undoes this: it clears all twenty-eight activity fields, then removes the listeners from the
 * clickable views this class kept. It may run only once per binding.
 */
package com.elnorio.luyinji.activity.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.HorizontalCutView;
import com.elnorio.luyinji.view.MarkProgressView;
import com.cokus.wavelibrary.view.WaveformView;

public class EditRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind()
   * call is caught.
   */
  private EditRecordActivity target;

  /**
   * This field and the seventeen after it keep the clickable views, so unbind() can still reach
   * them after the activity's own fields are null. Each one pairs with the activity field that has
   * the same stem.
   */
  private View ivBackView;
  private View tvFileNameView;
  private View ivAddMarkView;
  private View tvLabelView;
  private View ivBack2StartView;
  private View ivCloseTimerView;
  private View tvSpeedUpView;
  private View ivMarkEditView;
  private View ivCutRecordView;
  private View ivBack5sView;
  private View ivForward5sView;
  private View ll2WordView;
  private View ivRecordPlayView;
  private View tvRetainCutRecordView;
  private View tvDeleteCutRecordView;
  private View ivRenameRecordView;
  private View ivMoreFunctionView;
  private View tvCancelCutView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity window. The content view must already be set, or the first required lookup fails.
   */
  public EditRecordActivity_ViewBinding(EditRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view to search, for a layout that is not the activity's window. target is final
   * so the anonymous click listeners can capture it.
   */
  public EditRecordActivity_ViewBinding(final EditRecordActivity target, View source) {
    this.target = target;

    // view only holds each clickable view for a moment, between its lookup, its cast into the
    // activity field and its copy into this class's field.
    View view;
    // Each lookup is required, so a missing id throws here, and the quoted description only
    // supplies that error message. A throw part way through leaves the earlier fields set and
    // their listeners attached, with no binding object to unbind them.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables clicks, so a
    // fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to this same handler with the clicked view, so the handler must
        // tell the buttons apart from v alone.
        target.onViewClick(v);
      }
    });
    // tvFileName is a TextView but is still wired to onViewClick, so tapping the file name counts
    // as a button press.
    view = Utils.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName' and method 'onViewClick'");
    target.tvFileName = Utils.castView(view, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    tvFileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_mark, "field 'ivAddMark' and method 'onViewClick'");
    target.ivAddMark = Utils.castView(view, R.id.iv_add_mark, "field 'ivAddMark'", ImageView.class);
    ivAddMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onViewClick'");
    target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
    tvLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views that only display need one call that finds them and checks their type. They are not
    // kept in this class, because unbind() only has to clear the activity field.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveformView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_2_start, "field 'ivBack2Start' and method 'onViewClick'");
    target.ivBack2Start = Utils.castView(view, R.id.iv_back_2_start, "field 'ivBack2Start'", ImageView.class);
    ivBack2StartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_timer, "field 'ivCloseTimer' and method 'onViewClick'");
    target.ivCloseTimer = Utils.castView(view, R.id.iv_close_timer, "field 'ivCloseTimer'", ImageView.class);
    ivCloseTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_up, "field 'tvSpeedUp' and method 'onViewClick'");
    target.tvSpeedUp = Utils.castView(view, R.id.tv_speed_up, "field 'tvSpeedUp'", TextView.class);
    tvSpeedUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mark_edit, "field 'ivMarkEdit' and method 'onViewClick'");
    target.ivMarkEdit = Utils.castView(view, R.id.iv_mark_edit, "field 'ivMarkEdit'", ImageView.class);
    ivMarkEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cut_record, "field 'ivCutRecord' and method 'onViewClick'");
    target.ivCutRecord = Utils.castView(view, R.id.iv_cut_record, "field 'ivCutRecord'", ImageView.class);
    ivCutRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // llTool1 gets no listener; only its child views that are bound on their own here pass clicks
    // to the handler.
    target.llTool1 = Utils.findRequiredViewAsType(source, R.id.ll_tool1, "field 'llTool1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_5s, "field 'ivBack5s' and method 'onViewClick'");
    target.ivBack5s = Utils.castView(view, R.id.iv_back_5s, "field 'ivBack5s'", ImageView.class);
    ivBack5sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // A display-only text view with no listener; the activity writes to it through this field.
    target.tvProcessTime = Utils.findRequiredViewAsType(source, R.id.tv_process_time, "field 'tvProcessTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_forward_5s, "field 'ivForward5s' and method 'onViewClick'");
    target.ivForward5s = Utils.castView(view, R.id.iv_forward_5s, "field 'ivForward5s'", ImageView.class);
    ivForward5sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The field tvRecordTime takes the view with id tv_record_duration; renaming either the field
    // or the id must keep this pairing.
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_duration, "field 'tvRecordTime'", TextView.class);
    // The seek bar is bound without a click listener, so any change listener for it must be set by
    // the activity itself.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    // A whole LinearLayout is made clickable, so a tap anywhere in that row reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.ll_2_word, "field 'll2Word' and method 'onViewClick'");
    target.ll2Word = Utils.castView(view, R.id.ll_2_word, "field 'll2Word'", LinearLayout.class);
    ll2WordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // llLocalSave is found and type-checked but gets no click listener.
    target.llLocalSave = Utils.findRequiredViewAsType(source, R.id.ll_local_save, "field 'llLocalSave'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record_play, "field 'ivRecordPlay' and method 'onViewClick'");
    target.ivRecordPlay = Utils.castView(view, R.id.iv_record_play, "field 'ivRecordPlay'", ImageView.class);
    ivRecordPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The type check also accepts the app's own view classes: the view at cut_view must be a
    // HorizontalCutView or a subclass, or the cast throws.
    target.cutView = Utils.findRequiredViewAsType(source, R.id.cut_view, "field 'cutView'", HorizontalCutView.class);
    target.rlCutView = Utils.findRequiredViewAsType(source, R.id.rl_cut_view, "field 'rlCutView'", RelativeLayout.class);
    target.viewProgressMark = Utils.findRequiredViewAsType(source, R.id.view_progress_mark, "field 'viewProgressMark'", MarkProgressView.class);
    // This view and tv_delete_cut_record below share the one handler, so the activity tells retain
    // from delete only through v.
    view = Utils.findRequiredView(source, R.id.tv_retain_cut_record, "field 'tvRetainCutRecord' and method 'onViewClick'");
    target.tvRetainCutRecord = Utils.castView(view, R.id.tv_retain_cut_record, "field 'tvRetainCutRecord'", TextView.class);
    tvRetainCutRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_cut_record, "field 'tvDeleteCutRecord' and method 'onViewClick'");
    target.tvDeleteCutRecord = Utils.castView(view, R.id.tv_delete_cut_record, "field 'tvDeleteCutRecord'", TextView.class);
    tvDeleteCutRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rename_record, "field 'ivRenameRecord' and method 'onViewClick'");
    target.ivRenameRecord = Utils.castView(view, R.id.iv_rename_record, "field 'ivRenameRecord'", ImageView.class);
    ivRenameRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_function, "field 'ivMoreFunction' and method 'onViewClick'");
    target.ivMoreFunction = Utils.castView(view, R.id.iv_more_function, "field 'ivMoreFunction'", ImageView.class);
    ivMoreFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // rlMark is only found and stored, with no click listener.
    target.rlMark = Utils.findRequiredViewAsType(source, R.id.rl_mark, "field 'rlMark'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_cut, "field 'tvCancelCut' and method 'onViewClick'");
    target.tvCancelCut = Utils.castView(view, R.id.tv_cancel_cut, "field 'tvCancelCut'", TextView.class);
    tvCancelCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field set to null first, so a repeated unbind() throws
    // at once and touches no view twice.
    EditRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared before the listeners are removed. After unbind() the
    // activity must not use any of these fields.
    target.ivBack = null;
    target.tvFileName = null;
    target.ivAddMark = null;
    target.tvLabel = null;
    target.waveView = null;
    target.ivBack2Start = null;
    target.ivCloseTimer = null;
    target.tvSpeedUp = null;
    target.ivMarkEdit = null;
    target.ivCutRecord = null;
    target.llTool1 = null;
    target.ivBack5s = null;
    target.tvProcessTime = null;
    target.ivForward5s = null;
    target.tvRecordTime = null;
    target.seekBar = null;
    target.ll2Word = null;
    target.llLocalSave = null;
    target.ivRecordPlay = null;
    target.cutView = null;
    target.rlCutView = null;
    target.viewProgressMark = null;
    target.tvRetainCutRecord = null;
    target.tvDeleteCutRecord = null;
    target.ivRenameRecord = null;
    target.ivMoreFunction = null;
    target.rlMark = null;
    target.tvCancelCut = null;

    // Listeners are removed through this class's own references, because the activity fields were
    // just cleared. Removing them also drops each listener's captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFileNameView.setOnClickListener(null);
    tvFileNameView = null;
    ivAddMarkView.setOnClickListener(null);
    ivAddMarkView = null;
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
    ivBack2StartView.setOnClickListener(null);
    ivBack2StartView = null;
    ivCloseTimerView.setOnClickListener(null);
    ivCloseTimerView = null;
    tvSpeedUpView.setOnClickListener(null);
    tvSpeedUpView = null;
    ivMarkEditView.setOnClickListener(null);
    ivMarkEditView = null;
    ivCutRecordView.setOnClickListener(null);
    ivCutRecordView = null;
    ivBack5sView.setOnClickListener(null);
    ivBack5sView = null;
    ivForward5sView.setOnClickListener(null);
    ivForward5sView = null;
    ll2WordView.setOnClickListener(null);
    ll2WordView = null;
    ivRecordPlayView.setOnClickListener(null);
    ivRecordPlayView = null;
    tvRetainCutRecordView.setOnClickListener(null);
    tvRetainCutRecordView = null;
    tvDeleteCutRecordView.setOnClickListener(null);
    tvDeleteCutRecordView = null;
    ivRenameRecordView.setOnClickListener(null);
    ivRenameRecordView = null;
    ivMoreFunctionView.setOnClickListener(null);
    ivMoreFunctionView = null;
    tvCancelCutView.setOnClickListener(null);
    // Clearing the kept views lets this binding object let go of every view it held.
    tvCancelCutView = null;
  }
}
