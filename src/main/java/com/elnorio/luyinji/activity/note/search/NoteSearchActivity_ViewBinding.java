/*
 * Wires NoteSearchActivity's annotated fields and click handler to views in its layout with
 * ButterKnife. The constructor looks up each required view by id, stores it on the activity, and
 * routes clicks on the search and clear views to onViewClicked. unbind undoes all of this and may
 * run only once.
 */
package com.elnorio.luyinji.activity.note.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class NoteSearchActivity_ViewBinding implements Unbinder {
  private NoteSearchActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View tvSearchView;
  private View tvClearView;

  public NoteSearchActivity_ViewBinding(NoteSearchActivity target) {
    // Searches the window's decor view, so the content view must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NoteSearchActivity_ViewBinding(final NoteSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvNote = Utils.findRequiredViewAsType(source, R.id.lv_note, "field 'lvNote'", ListView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvHis = Utils.findRequiredViewAsType(source, R.id.lv_his, "field 'lvHis'", ListView.class);
    target.llHis = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'llHis'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NoteSearchActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.lvNote = null;
    target.clEmpty = null;
    target.tvClear = null;
    target.lvHis = null;
    target.llHis = null;

    // Detaching the listeners stops them from calling onViewClicked on a released activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
