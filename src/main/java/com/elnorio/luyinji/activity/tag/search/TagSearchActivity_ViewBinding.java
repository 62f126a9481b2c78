/*
 * Connects TagSearchActivity's annotated fields and click handler to its inflated layout through
 * ButterKnife. The constructor finds each required id under the source view, by default the
 * window's decor view, casts it to the field's type and assigns it. The search and clear views
 * also get a debouncing click listener that calls onViewClicked with the clicked view. unbind
 * reverses all of this, nulling the fields, removing both listeners and forgetting the target, so
 * a second call throws IllegalStateException. The description strings name the field and method in
 * the error raised when a view is missing or has the wrong type.
 */
package com.elnorio.luyinji.activity.tag.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class TagSearchActivity_ViewBinding implements Unbinder {
  private TagSearchActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View tvSearchView;

  private View tvClearView;

  public TagSearchActivity_ViewBinding(TagSearchActivity target) {
    // Uses the decor view as the search root so every id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TagSearchActivity_ViewBinding(final TagSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // This view backs both a field and the click method, so it is fetched untyped, then cast, and
    // its reference kept.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // Filters rapid repeated clicks before forwarding to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvTag = Utils.findRequiredViewAsType(source, R.id.lv_tag, "field 'lvTag'", ListView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvHis = Utils.findRequiredViewAsType(source, R.id.lv_his, "field 'lvHis'", ListView.class);
    target.llHis = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'llHis'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TagSearchActivity target = this.target;
    // A cleared target marks this binding as already used up, so unbinding twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.lvTag = null;
    target.clEmpty = null;
    target.tvClear = null;
    target.lvHis = null;
    target.llHis = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
