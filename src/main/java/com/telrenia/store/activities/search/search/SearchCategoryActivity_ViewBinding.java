/*
 * Binds the view fields of SearchCategoryActivity to views looked up by id under a root view, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * with a message naming the field when the id is missing or the view has the wrong type. A layout
 * mismatch therefore shows up at bind time rather than as a null later.
 */
package com.telrenia.store.activities.search.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class SearchCategoryActivity_ViewBinding implements Unbinder {
  private SearchCategoryActivity target;

  @UiThread
  public SearchCategoryActivity_ViewBinding(SearchCategoryActivity target) {
    // The one-argument form uses the window's decor view as root, so the content view must already
    // be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCategoryActivity_ViewBinding(SearchCategoryActivity target, View source) {
    this.target = target;

    target.recentSLL = Utils.findRequiredViewAsType(source, R.id.recent_searches_linear_layout, "field 'recentSLL'", LinearLayout.class);
    target.recentVPLL = Utils.findRequiredViewAsType(source, R.id.recent_viewed_products_linear_layout, "field 'recentVPLL'", LinearLayout.class);
    target.recyclerCategories = Utils.findRequiredViewAsType(source, R.id.recycler_view_categories, "field 'recyclerCategories'", RecyclerView.class);
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_view_products, "field 'recyclerProducts'", RecyclerView.class);
    target.clearRQTV = Utils.findRequiredViewAsType(source, R.id.clear_rq_text_view, "field 'clearRQTV'", TextView.class);
    target.clearRVPTV = Utils.findRequiredViewAsType(source, R.id.clear_rvp_text_view, "field 'clearRVPTV'", TextView.class);
    target.errorIV = Utils.findRequiredViewAsType(source, R.id.error_image_view, "field 'errorIV'", ImageView.class);
    target.errorTV = Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTV'", TextView.class);
    target.emptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.empty_linear_layout, "field 'emptyLinearLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCategoryActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.recentSLL = null;
    target.recentVPLL = null;
    target.recyclerCategories = null;
    target.recyclerProducts = null;
    target.clearRQTV = null;
    target.clearRVPTV = null;
    target.errorIV = null;
    target.errorTV = null;
    target.emptyLinearLayout = null;
    target.contentLayout = null;
  }
}
