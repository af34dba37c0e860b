/*
 * Connects the search result screen's view fields to views in its layout by resource id and clears
 * them again on unbind; ButterKnife.bind builds it, so the field names and types must match the
 * layout.
 */
package com.telrenia.store.activities.search.search_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or the view has a
    // different class, so layout ids and field types must agree.
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerProducts'", RecyclerView.class);
    target.listBtn = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listBtn'", ImageView.class);
    target.gridBtn = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'gridBtn'", ImageView.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter_img, "field 'filterBtn'", LinearLayout.class);
    target.switch_fulfilled = Utils.findRequiredViewAsType(source, R.id.switch_fulfilled, "field 'switch_fulfilled'", Switch.class);
    target.hits_count = Utils.findRequiredViewAsType(source, R.id.hits_count, "field 'hits_count'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.empty_linear_layout = Utils.findRequiredViewAsType(source, R.id.empty_linear_layout, "field 'empty_linear_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity with no references to its views.
    target.recyclerProducts = null;
    target.listBtn = null;
    target.gridBtn = null;
    target.filterBtn = null;
    target.switch_fulfilled = null;
    target.hits_count = null;
    target.progressLayout = null;
    target.empty_linear_layout = null;
  }
}
