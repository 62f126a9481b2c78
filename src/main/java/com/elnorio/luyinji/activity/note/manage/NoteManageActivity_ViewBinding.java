/*
 * Looks up the manage screen's four buttons and its note list by id, stores them in the activity's
 * fields and sends each button's clicks to onViewClicked. The one-argument constructor searches
 * the window's decor view, so it must run after setContentView. unbind undoes every field
 * assignment and listener, and it may run only once.
 */
package com.elnorio.luyinji.activity.note.manage;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class NoteManageActivity_ViewBinding implements Unbinder {
  private NoteManageActivity target;

  private View tvCancelView;
  private View tvAllView;
  private View tvDelView;
  private View tvTagView;

  public NoteManageActivity_ViewBinding(NoteManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails when an id is missing from the layout; the string names the field and
   * method for that error. Each button view is also kept so that unbind can remove its listener.
   */
  public NoteManageActivity_ViewBinding(final NoteManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a double tap on a button
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The note list has no click method, so it is only looked up and cast, and no reference is
    // kept for unbind.
    target.elvNotes = Utils.findRequiredViewAsType(source, R.id.elv_notes, "field 'elvNotes'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onViewClicked'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    tvTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoteManageActivity target = this.target;
    // Clearing target first makes a second call to unbind throw instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvAll = null;
    target.elvNotes = null;
    target.tvDel = null;
    target.tvTag = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvTagView.setOnClickListener(null);
    tvTagView = null;
  }
}
