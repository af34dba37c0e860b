/*
 * Assigns the five views of a ShippingProvidersActivity by resource id from a given view, or from
 * the window's decor view when only the activity is passed, and unbind clears them all.
 */
package com.telrenia.store.activities.products.shipping_providers;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.firebase.ui.database.R;

public class ShippingProvidersActivity_ViewBinding implements Unbinder {
  private ShippingProvidersActivity target;

  public ShippingProvidersActivity_ViewBinding(ShippingProvidersActivity target) {
    // The decor view spans the activity's whole window, so the ids are found in the layout set by
    // setContentView, which must run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public ShippingProvidersActivity_ViewBinding(ShippingProvidersActivity target, View source) {
    this.target = target;

    // The toolbar id is read from the imported R class, while the other four ids are taken from
    // the app's own R class by full name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shippingProvidersRV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.shipping_providers_recycler_view, "field 'shippingProvidersRV'", RecyclerView.class);
    target.noShippingProvidersTV = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.no_shipping_providers_text_view, "field 'noShippingProvidersTV'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.middleProgress = Utils.findRequiredViewAsType(source, com.telrenia.store.R.id.middleProgressLayout, "field 'middleProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShippingProvidersActivity target = this.target;
    // A second unbind throws because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.shippingProvidersRV = null;
    target.noShippingProvidersTV = null;
    target.progressLayout = null;
    target.middleProgress = null;
  }
}
