/*
 * Looks up the tag list screen's five views by id into the activity's fields and sends taps on the
 * back icon, the edit text and the search bar to the single onViewClicked, which tells them apart
 * by view id. unbind clears every field, removes each listener and can run only once.
 */
package com.elnorio.luyinji.activity.tag.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class TagListActivity_ViewBinding implements Unbinder {
  private TagListActivity target;

  private View ivTagBackView;

  private View tvTagEditView;

  private View clTagSearchView;

  public TagListActivity_ViewBinding(TagListActivity target) {
    // With no source view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TagListActivity_ViewBinding(final TagListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_tag_back, "field 'ivTagBack' and method 'onViewClicked'");
    target.ivTagBack = Utils.castView(view, R.id.iv_tag_back, "field 'ivTagBack'", ImageView.class);
    // Saved so unbind can detach this view's listener.
    ivTagBackView = view;
    // ButterKnife's debouncing listener is meant to drop a repeat tap that arrives right after the
    // first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_edit, "field 'tvTagEdit' and method 'onViewClicked'");
    target.tvTagEdit = Utils.castView(view, R.id.tv_tag_edit, "field 'tvTagEdit'", TextView.class);
    tvTagEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_tag_search, "field 'clTagSearch' and method 'onViewClicked'");
    target.clTagSearch = Utils.castView(view, R.id.cl_tag_search, "field 'clTagSearch'", ConstraintLayout.class);
    clTagSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the empty panel get no listener here; item clicks are set up in the activity's
    // code.
    target.lvTag = Utils.findRequiredViewAsType(source, R.id.lv_tag, "field 'lvTag'", ListView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TagListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTagBack = null;
    target.tvTagEdit = null;
    target.clTagSearch = null;
    target.lvTag = null;
    target.clEmpty = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable.
    ivTagBackView.setOnClickListener(null);
    ivTagBackView = null;
    tvTagEditView.setOnClickListener(null);
    tvTagEditView = null;
    clTagSearchView.setOnClickListener(null);
    clTagSearchView = null;
  }
}
