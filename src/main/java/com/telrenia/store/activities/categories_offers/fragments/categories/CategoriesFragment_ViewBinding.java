/*
 * Connects CategoriesFragment to its layout: the constructor finds the four required views by id
 * and writes them into the fragment's fields, and unbind sets those fields back to null.
 */
package com.telrenia.store.activities.categories_offers.fragments.categories;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    target.allCategoriesLL = Utils.findRequiredViewAsType(source, R.id.all_categories_linear_layout, "field 'allCategoriesLL'", LinearLayout.class);
    target.iconsRV = Utils.findRequiredViewAsType(source, R.id.icons_recycler_view, "field 'iconsRV'", RecyclerView.class);
    target.categoriesRV = Utils.findRequiredViewAsType(source, R.id.categories_recycler_view, "field 'categoriesRV'", RecyclerView.class);
    target.progressRL = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    // unbind may run only once; the target reference is cleared first, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allCategoriesLL = null;
    target.iconsRV = null;
    target.categoriesRV = null;
    target.progressRL = null;
  }
}
