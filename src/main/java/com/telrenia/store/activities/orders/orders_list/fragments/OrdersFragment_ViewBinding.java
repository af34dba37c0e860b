/*
 * Connects an OrdersFragment's swipe-refresh container, order list, progress overlay and
 * empty-state text to views found by id under the given root. onCreateView passes the inflated
 * layout as that root. Each lookup throws if the view is absent or is of another type. unbind
 * nulls these four fields and the target.
 */
package com.telrenia.store.activities.orders.orders_list.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    target.ordersSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.orders_swipe_refresh, "field 'ordersSwipeRefresh'", SwipeRefreshLayout.class);
    target.ordersRecycler = Utils.findRequiredViewAsType(source, R.id.orders_recycler, "field 'ordersRecycler'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.noOrdersTextView = Utils.findRequiredViewAsType(source, R.id.no_orders_text_view, "field 'noOrdersTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    // The target is nulled on the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordersSwipeRefresh = null;
    target.ordersRecycler = null;
    target.progressLayout = null;
    target.noOrdersTextView = null;
  }
}
