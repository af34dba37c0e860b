/*
 * Binds CouponActivity's four view fields by id and clears them again on unbind. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set. Each lookup is a required one, so a missing view or a view of another type fails the
 * binding at once.
 */
package com.telrenia.store.activities.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.couponsTabLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.coupons_tab_layout, "field 'couponsTabLayout'", TabLayout.class);
    target.couponsViewPager = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.coupons_view_pager, "field 'couponsViewPager'", ViewPager.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.couponsTabLayout = null;
    target.couponsViewPager = null;
    target.progressLayout = null;
  }
}
