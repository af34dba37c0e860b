/*
 * Binds the activity's toolbar, tab layout and pager fields to views found in a source view,
 * following the Butter Knife Unbinder contract. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. unbind clears the fields and may run only
 * once.
 */
package com.telrenia.store.activities.categories_offers;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class CategoriesOffersActivity_ViewBinding implements Unbinder {
  private CategoriesOffersActivity target;

  @UiThread
  public CategoriesOffersActivity_ViewBinding(CategoriesOffersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoriesOffersActivity_ViewBinding(CategoriesOffersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type, naming the field
    // in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoriesOffersTL = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.categories_offers_tab_layout, "field 'categoriesOffersTL'", TabLayout.class);
    target.categoriesOffersVP = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.categories_offers_view_pager, "field 'categoriesOffersVP'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CategoriesOffersActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.categoriesOffersTL = null;
    target.categoriesOffersVP = null;
  }
}
