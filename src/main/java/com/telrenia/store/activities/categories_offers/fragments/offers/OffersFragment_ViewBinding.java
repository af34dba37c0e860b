/*
 * Connects OffersFragment's offersRV and progressRL fields to the views with the matching ids in
 * the inflated layout, and nulls them again on unbind. The constructor throws if either view is
 * missing or has another type.
 */
package com.telrenia.store.activities.categories_offers.fragments.offers;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    target.offersRV = Utils.findRequiredViewAsType(source, R.id.offers_recycler_view, "field 'offersRV'", RecyclerView.class);
    target.progressRL = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offersRV = null;
    target.progressRL = null;
  }
}
