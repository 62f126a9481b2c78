/*
 * Connects NoteFragment's @BindView fields to the views in its inflated layout, sends taps to
 * onViewClicked, and undoes all of this on unbind. The constructor looks up each id in the source
 * view; the required lookups throw if an id is missing or the view has the wrong type, and the
 * quoted field and method names go into that message. Twelve views also get a
 * DebouncingOnClickListener, which drops rapid repeat clicks and passes the rest on to
 * target.onViewClicked; each of these views is kept in its own field. ButterKnife.bind returns
 * this object as the fragment's Unbinder, and onDestroyView calls unbind on it once.
 */
package com.elnorio.luyinji.activity.main.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.swipe.SwipeExpandableListView;

/**
 * Implements Unbinder so the fragment can release every binding and listener with one call.
 */
public class NoteFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private NoteFragment target;

  /**
   * This field and the next eleven hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View view7f0900e2;

  private View view7f09005b;

  private View view7f090113;

  private View view7f090112;

  private View view7f09006a;

  private View view7f09006f;

  private View view7f090070;

  private View view7f090287;

  private View view7f090288;

  private View view7f090278;

  private View view7f090071;

  private View view7f09006d;

  /**
   * target is final so the anonymous listeners can capture it; the fields are assigned directly,
   * so NoteFragment must keep them non-private.
   */
  public NoteFragment_ViewBinding(final NoteFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, naming both the field and the click method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.iv_calendar_tip, "field 'ivCalendarTip' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before storing it.
    target.ivCalendarTip = Utils.castView(view, R.id.iv_calendar_tip, "field 'ivCalendarTip'", ImageView.class);
    // Kept so unbind can detach the listener added below.
    view7f0900e2 = view;
    // Passes on the clicked view itself, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_calender, "field 'clCalender' and method 'onViewClicked'");
    target.clCalender = Utils.castView(view, R.id.cl_calender, "field 'clCalender'", ConstraintLayout.class);
    view7f09005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_tag, "field 'ivMainTag' and method 'onViewClicked'");
    target.ivMainTag = Utils.castView(view, R.id.iv_main_tag, "field 'ivMainTag'", ImageView.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_more, "field 'ivMainMore' and method 'onViewClicked'");
    target.ivMainMore = Utils.castView(view, R.id.iv_main_more, "field 'ivMainMore'", ImageView.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_main_search, "field 'clMainSearch' and method 'onViewClicked'");
    target.clMainSearch = Utils.castView(view, R.id.cl_main_search, "field 'clMainSearch'", ConstraintLayout.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_new_note, "field 'clNewNote' and method 'onViewClicked'");
    target.clNewNote = Utils.castView(view, R.id.cl_new_note, "field 'clNewNote'", ConstraintLayout.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_new_record, "field 'clNewRecord' and method 'onViewClicked'");
    target.clNewRecord = Utils.castView(view, R.id.cl_new_record, "field 'clNewRecord'", ConstraintLayout.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list has no click binding, so a single typed lookup is enough; the fragment sets its
    // child-click listener itself.
    target.welvNote = Utils.findRequiredViewAsType(source, R.id.welv_note, "field 'welvNote'", SwipeExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_create, "field 'tvOrderCreate' and method 'onViewClicked'");
    target.tvOrderCreate = Utils.castView(view, R.id.tv_order_create, "field 'tvOrderCreate'", TextView.class);
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The fragment only shows or hides this check mark, so it needs no listener.
    target.ivCreateSelect = Utils.findRequiredViewAsType(source, R.id.iv_create_select, "field 'ivCreateSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_update, "field 'tvOrderUpdate' and method 'onViewClicked'");
    target.tvOrderUpdate = Utils.castView(view, R.id.tv_order_update, "field 'tvOrderUpdate'", TextView.class);
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivUpdateSelect = Utils.findRequiredViewAsType(source, R.id.iv_update_select, "field 'ivUpdateSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clMore = Utils.findRequiredViewAsType(source, R.id.cl_more, "field 'clMore'", ConstraintLayout.class);
    // These parts of the top-note card are filled by freshTop; only the cl_note container takes
    // clicks.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeekday = Utils.findRequiredViewAsType(source, R.id.tv_weekday, "field 'tvWeekday'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The whole top-note card is clickable, not its parts.
    view = Utils.findRequiredView(source, R.id.cl_note, "field 'clNote' and method 'onViewClicked'");
    target.clNote = Utils.castView(view, R.id.cl_note, "field 'clNote'", ConstraintLayout.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_month, "field 'tvCalendarMonth'", TextView.class);
    target.tvCalendarDay = Utils.findRequiredViewAsType(source, R.id.tv_calendar_day, "field 'tvCalendarDay'", TextView.class);
    target.tvCalendarTime = Utils.findRequiredViewAsType(source, R.id.tv_calendar_time, "field 'tvCalendarTime'", TextView.class);
    // The menu overlay is clickable so a tap outside the menu closes it.
    view = Utils.findRequiredView(source, R.id.cl_more_bg, "field 'clMoreBg' and method 'onViewClicked'");
    target.clMoreBg = Utils.castView(view, R.id.cl_more_bg, "field 'clMoreBg'", ConstraintLayout.class);
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Any missing id above throws before this point, so the constructor never finishes with some
    // fields unset.
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field first, so a repeated call fails the null
    // check.
    NoteFragment target = this.target;
    // A second unbind throws IllegalStateException rather than acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree; fragment code that
    // touches them after this sees null.
    target.ivCalendarTip = null;
    target.clCalender = null;
    target.ivMainTag = null;
    target.ivMainMore = null;
    target.clMainSearch = null;
    target.clNewNote = null;
    target.clNewRecord = null;
    target.welvNote = null;
    target.tvOrderCreate = null;
    target.ivCreateSelect = null;
    target.tvOrderUpdate = null;
    target.ivUpdateSelect = null;
    target.tvManage = null;
    target.clMore = null;
    target.ivTop = null;
    target.tvDay = null;
    target.tvWeekday = null;
    target.tvTime = null;
    target.tvContent = null;
    target.clNote = null;
    target.tvCalendarMonth = null;
    target.tvCalendarDay = null;
    target.tvCalendarTime = null;
    target.clMoreBg = null;
    target.clEmpty = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // captured target.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    // After the last pair, this binding holds no views and no fragment.
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
  }
}
