/*
 * Finds the views of the note-writing screen under a root view with ButterKnife helpers, stores
 * them in fields of NoteWriteActivity, and routes every click on 22 of them to the single
 * target.onViewClicked handler. The constructor does all the wiring in one pass. unbind later
 * undoes it by nulling the activity's view fields and detaching each listener. The class keeps its
 * own reference to each clickable view so that unbind can reach those views even after the
 * activity's fields are cleared. The constructor must run once, after the layout exists, and
 * unbind may run only once afterwards.
 */
package com.elnorio.luyinji.activity.note.write;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.write.WriteView;

/**
 * Implements Unbinder so the owner can keep this object and call unbind to release the views it
 * bound.
 */
public class NoteWriteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value doubles as the "already unbound"
   * marker checked in unbind.
   */
  private NoteWriteActivity target;

  /**
   * Each of the 22 *Click fields holds the raw View that received a listener, so unbind can remove
   * that listener. wvWrite and clWriteStyle get no listener and therefore have no matching field
   * here.
   */
  private View ivPreClick;
  private View ivNextClick;
  private View tvDoneClick;
  private View ivPencilClick;
  private View ivBrushClick;
  private View ivEraseClick;
  private View iv01Click;
  private View iv02Click;
  private View iv03Click;
  private View iv04Click;
  private View iv05Click;
  private View ivBlackClick;
  private View ivGrayClick;
  private View ivWhiteClick;
  private View ivBlueClick;
  private View ivCyanClick;
  private View ivRedClick;
  private View ivBrownClick;
  private View ivYellowClick;
  private View ivGreenClick;
  private View ivPurpleClick;
  private View bgClWriteStyleClick;

  /**
   * Uses the window's decor view as the search root. It must be called after the activity has set
   * its content view, or every lookup below fails.
   */
  public NoteWriteActivity_ViewBinding(NoteWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order follows this constructor. If a lookup or cast fails partway, the exception
   * leaves the earlier target fields and listeners set while the later ones stay unset.
   */
  public NoteWriteActivity_ViewBinding(final NoteWriteActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It is read by the cast and saved into the matching *Click
    // field before being overwritten by the next lookup.
    View view;
    // findRequiredView throws if no view with this id exists under source. The quoted text names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with an error naming the field,
    // rather than letting a bare ClassCastException escape.
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    ivPreClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so onViewClicked is
    // not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 22 listeners call the same handler with the clicked view. onViewClicked must
        // therefore tell the source apart itself, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pencil, "field 'ivPencil' and method 'onViewClicked'");
    target.ivPencil = Utils.castView(view, R.id.iv_pencil, "field 'ivPencil'", ImageView.class);
    ivPencilClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_brush, "field 'ivBrush' and method 'onViewClicked'");
    target.ivBrush = Utils.castView(view, R.id.iv_brush, "field 'ivBrush'", ImageView.class);
    ivBrushClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_erase, "field 'ivErase' and method 'onViewClicked'");
    target.ivErase = Utils.castView(view, R.id.iv_erase, "field 'ivErase'", ImageView.class);
    ivEraseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The writing surface is bound by lookup and type check only. No click listener is attached,
    // so touches on it are not routed to onViewClicked.
    target.wvWrite = Utils.findRequiredViewAsType(source, R.id.wv_write, "field 'wvWrite'", WriteView.class);
    // iv_01 to iv_05 follow the same pattern as the tool buttons above: look up, cast to
    // ImageView, remember, and forward clicks.
    view = Utils.findRequiredView(source, R.id.iv_01, "field 'iv01' and method 'onViewClicked'");
    target.iv01 = Utils.castView(view, R.id.iv_01, "field 'iv01'", ImageView.class);
    iv01Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_02, "field 'iv02' and method 'onViewClicked'");
    target.iv02 = Utils.castView(view, R.id.iv_02, "field 'iv02'", ImageView.class);
    iv02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_03, "field 'iv03' and method 'onViewClicked'");
    target.iv03 = Utils.castView(view, R.id.iv_03, "field 'iv03'", ImageView.class);
    iv03Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_04, "field 'iv04' and method 'onViewClicked'");
    target.iv04 = Utils.castView(view, R.id.iv_04, "field 'iv04'", ImageView.class);
    iv04Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_05, "field 'iv05' and method 'onViewClicked'");
    target.iv05 = Utils.castView(view, R.id.iv_05, "field 'iv05'", ImageView.class);
    iv05Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ten colour views from iv_black to iv_purple are wired identically. Adding a colour means
    // adding a target field, a *Click field, a block here, and two matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    ivBlackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gray, "field 'ivGray' and method 'onViewClicked'");
    target.ivGray = Utils.castView(view, R.id.iv_gray, "field 'ivGray'", ImageView.class);
    ivGrayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_white, "field 'ivWhite' and method 'onViewClicked'");
    target.ivWhite = Utils.castView(view, R.id.iv_white, "field 'ivWhite'", ImageView.class);
    ivWhiteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue, "field 'ivBlue' and method 'onViewClicked'");
    target.ivBlue = Utils.castView(view, R.id.iv_blue, "field 'ivBlue'", ImageView.class);
    ivBlueClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cyan, "field 'ivCyan' and method 'onViewClicked'");
    target.ivCyan = Utils.castView(view, R.id.iv_cyan, "field 'ivCyan'", ImageView.class);
    ivCyanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red, "field 'ivRed' and method 'onViewClicked'");
    target.ivRed = Utils.castView(view, R.id.iv_red, "field 'ivRed'", ImageView.class);
    ivRedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_brown, "field 'ivBrown' and method 'onViewClicked'");
    target.ivBrown = Utils.castView(view, R.id.iv_brown, "field 'ivBrown'", ImageView.class);
    ivBrownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yellow, "field 'ivYellow' and method 'onViewClicked'");
    target.ivYellow = Utils.castView(view, R.id.iv_yellow, "field 'ivYellow'", ImageView.class);
    ivYellowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_green, "field 'ivGreen' and method 'onViewClicked'");
    target.ivGreen = Utils.castView(view, R.id.iv_green, "field 'ivGreen'", ImageView.class);
    ivGreenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_purple, "field 'ivPurple' and method 'onViewClicked'");
    target.ivPurple = Utils.castView(view, R.id.iv_purple, "field 'ivPurple'", ImageView.class);
    ivPurpleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clWriteStyle is bound without a listener. Only its separate background view below forwards
    // clicks.
    target.clWriteStyle = Utils.findRequiredViewAsType(source, R.id.cl_write_style, "field 'clWriteStyle'", ConstraintLayout.class);
    // bgClWriteStyle is cast to ConstraintLayout, unlike the ImageView and TextView buttons. A
    // layout change to another view type makes this cast fail at bind time.
    view = Utils.findRequiredView(source, R.id.bg_cl_write_style, "field 'bgClWriteStyle' and method 'onViewClicked'");
    target.bgClWriteStyle = Utils.castView(view, R.id.bg_cl_write_style, "field 'bgClWriteStyle'", ConstraintLayout.class);
    bgClWriteStyleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    NoteWriteActivity target = this.target;
    // A second call finds target null and throws IllegalStateException instead of nulling fields
    // on an unrelated state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binder no longer references the activity even if a later step throws.
    this.target = null;

    // Nulls all 24 bound fields, including the two views that have no listener. After this, code
    // in the activity that touches these fields must expect null.
    target.ivPre = null;
    target.ivNext = null;
    target.tvDone = null;
    target.ivPencil = null;
    target.ivBrush = null;
    target.ivErase = null;
    target.wvWrite = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.iv04 = null;
    target.iv05 = null;
    target.ivBlack = null;
    target.ivGray = null;
    target.ivWhite = null;
    target.ivBlue = null;
    target.ivCyan = null;
    target.ivRed = null;
    target.ivBrown = null;
    target.ivYellow = null;
    target.ivGreen = null;
    target.ivPurple = null;
    target.clWriteStyle = null;
    target.bgClWriteStyle = null;

    // Each listener is an anonymous class capturing the final target parameter. Removing the
    // listeners stops the views from keeping the activity reachable. The *Click fields are then
    // nulled, so this object holds no views either.
    ivPreClick.setOnClickListener(null);
    ivPreClick = null;
    ivNextClick.setOnClickListener(null);
    ivNextClick = null;
    tvDoneClick.setOnClickListener(null);
    tvDoneClick = null;
    ivPencilClick.setOnClickListener(null);
    ivPencilClick = null;
    ivBrushClick.setOnClickListener(null);
    ivBrushClick = null;
    ivEraseClick.setOnClickListener(null);
    ivEraseClick = null;
    iv01Click.setOnClickListener(null);
    iv01Click = null;
    iv02Click.setOnClickListener(null);
    iv02Click = null;
    iv03Click.setOnClickListener(null);
    iv03Click = null;
    iv04Click.setOnClickListener(null);
    iv04Click = null;
    iv05Click.setOnClickListener(null);
    iv05Click = null;
    ivBlackClick.setOnClickListener(null);
    ivBlackClick = null;
    ivGrayClick.setOnClickListener(null);
    ivGrayClick = null;
    ivWhiteClick.setOnClickListener(null);
    ivWhiteClick = null;
    ivBlueClick.setOnClickListener(null);
    ivBlueClick = null;
    ivCyanClick.setOnClickListener(null);
    ivCyanClick = null;
    ivRedClick.setOnClickListener(null);
    ivRedClick = null;
    ivBrownClick.setOnClickListener(null);
    ivBrownClick = null;
    ivYellowClick.setOnClickListener(null);
    ivYellowClick = null;
    ivGreenClick.setOnClickListener(null);
    ivGreenClick = null;
    ivPurpleClick.setOnClickListener(null);
    ivPurpleClick = null;
    bgClWriteStyleClick.setOnClickListener(null);
    bgClWriteStyleClick = null;
  }
}
