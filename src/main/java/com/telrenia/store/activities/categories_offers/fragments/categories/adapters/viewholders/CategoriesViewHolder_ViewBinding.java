/*
 * Fills CategoriesViewHolder's container and title fields by id when constructed, throwing if a
 * view is missing or has the wrong type. unbind nulls both fields once; a second call throws
 * because the target is already cleared.
 */
package com.telrenia.store.activities.categories_offers.fragments.categories.adapters.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class CategoriesViewHolder_ViewBinding implements Unbinder {
  private CategoriesViewHolder target;

  @UiThread
  public CategoriesViewHolder_ViewBinding(CategoriesViewHolder target, View source) {
    this.target = target;

    target.parentLL = Utils.findRequiredViewAsType(source, R.id.category_parent_linear_layout, "field 'parentLL'", LinearLayout.class);
    target.categoryNameTV = Utils.findRequiredViewAsType(source, R.id.category_name_text_view, "field 'categoryNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesViewHolder target = this.target;
    // Clearing the target first makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLL = null;
    target.categoryNameTV = null;
  }
}
