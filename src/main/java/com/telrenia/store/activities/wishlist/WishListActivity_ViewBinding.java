/*
 * Looks up the ten WishListActivity view fields by id under a source view and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type throws instead of
 * leaving a field null. The one-argument constructor searches the whole window.
 */
package com.telrenia.store.activities.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class WishListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; null once unbind has run.
   */
  private WishListActivity target;

  @UiThread
  public WishListActivity_ViewBinding(WishListActivity target) {
    // The decor view is the window's root, so ids anywhere in the content layout are found; this
    // only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishListActivity_ViewBinding(WishListActivity target, View source) {
    this.target = target;

    // This id is read through the imported com.firebase.ui.database.R. Every other id comes from
    // com.telrenia.store.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.wishListRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // These two fields are typed as plain View, so no type check is applied to them.
    target.vEmptyWishList = Utils.findRequiredView(source, com.telrenia.store.R.id.vEmptyWishList, "field 'vEmptyWishList'");
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.progressLayout = Utils.findRequiredView(source, com.telrenia.store.R.id.progressLayout, "field 'progressLayout'");
    target.btnStartShopping = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.btnStartShopping, "field 'btnStartShopping'", Button.class);
    target.rlCart = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.iv_back_button, "field 'ivBack'", ImageView.class);
    // The badge button is found under the id "button".
    target.btnCount = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.button, "field 'btnCount'", Button.class);
    target.tvCartSize = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.txt_empty_cart_top, "field 'tvCartSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListActivity target = this.target;
    // A second unbind throws, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the activity's btnCount null checks skip badge updates, while its other fields
    // have no such guard.
    target.toolbar = null;
    target.mRecyclerView = null;
    target.vEmptyWishList = null;
    target.mSwipeRefresh = null;
    target.progressLayout = null;
    target.btnStartShopping = null;
    target.rlCart = null;
    target.ivBack = null;
    target.btnCount = null;
    target.tvCartSize = null;
  }
}
