/*
 * Wires an OrdersListActivity's toolbar, order tab strip and order pager fields to views looked up
 * by id, and clears them again. The one-argument constructor searches the activity's window decor
 * view, and the two-argument one searches any root it is given. Each lookup throws if the view is
 * missing or is of another type.
 */
package com.telrenia.store.activities.orders.orders_list;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class OrdersListActivity_ViewBinding implements Unbinder {
  private OrdersListActivity target;

  public OrdersListActivity_ViewBinding(OrdersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrdersListActivity_ViewBinding(OrdersListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ordersTabLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.orders_list_tab_layout, "field 'ordersTabLayout'", TabLayout.class);
    target.ordersViewPager = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.orders_list_view_pager, "field 'ordersViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrdersListActivity target = this.target;
    // unbind works once per instance: the first call nulls the target, so a second call reaches
    // this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ordersTabLayout = null;
    target.ordersViewPager = null;
  }
}
