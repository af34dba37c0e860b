/*
 * Binds and releases ExpiredCouponsFragment's three views. The constructor, run by
 * ButterKnife.bind in onCreateView, fills recyclerView, swipeRefreshLayout and noItemsTextView
 * from the inflated layout, and unbind sets them back to null.
 */
package com.telrenia.store.activities.coupon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ExpiredCouponsFragment_ViewBinding implements Unbinder {
  private ExpiredCouponsFragment target;

  @UiThread
  public ExpiredCouponsFragment_ViewBinding(ExpiredCouponsFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds another view type, so the fragment fails at
    // inflation rather than on first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coupons_recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupons_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noItemsTextView = Utils.findRequiredViewAsType(source, R.id.no_items_text_view, "field 'noItemsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiredCouponsFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.noItemsTextView = null;
  }
}
