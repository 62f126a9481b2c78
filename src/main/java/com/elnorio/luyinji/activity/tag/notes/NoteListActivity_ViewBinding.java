/*
 * Connects NoteListActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by id and fails if a view is missing or has the wrong type.
 * It routes clicks on the back icon and on the search bar to onViewClicked. unbind reverses this
 * by clearing the fields and the listeners, and it may be called only once.
 */
package com.elnorio.luyinji.activity.tag.notes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.swipe.SwipeListView;

public class NoteListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private NoteListActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View ivTagBackView;
  private View clNoteSearchView;

  public NoteListActivity_ViewBinding(NoteListActivity target) {
    // Given only the activity, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public NoteListActivity_ViewBinding(final NoteListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_tag_back, "field 'ivTagBack' and method 'onViewClicked'");
    target.ivTagBack = Utils.castView(view, R.id.iv_tag_back, "field 'ivTagBack'", ImageView.class);
    ivTagBackView = view;
    // The debouncing listener drops rapid repeat taps before passing the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'tvTagTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_note_search, "field 'clNoteSearch' and method 'onViewClicked'");
    target.clNoteSearch = Utils.castView(view, R.id.cl_note_search, "field 'clNoteSearch'", ConstraintLayout.class);
    clNoteSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvNote = Utils.findRequiredViewAsType(source, R.id.lv_note, "field 'lvNote'", SwipeListView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so the clearing below can still
    // use it.
    NoteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTagBack = null;
    target.tvTagTitle = null;
    target.clNoteSearch = null;
    target.lvNote = null;
    target.clEmpty = null;

    ivTagBackView.setOnClickListener(null);
    ivTagBackView = null;
    clNoteSearchView.setOnClickListener(null);
    clNoteSearchView = null;
  }
}
