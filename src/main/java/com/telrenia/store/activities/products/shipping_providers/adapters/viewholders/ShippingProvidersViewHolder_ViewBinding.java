/*
 * Wires a ShippingProvidersViewHolder to its row: the constructor finds four views by id and casts
 * each one to its declared type, and unbind sets them back to null so the holder no longer points
 * at the row. findRequiredViewAsType throws when an id is absent, so the layout must contain every
 * id listed here.
 */
package com.telrenia.store.activities.products.shipping_providers.adapters.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class ShippingProvidersViewHolder_ViewBinding implements Unbinder {
  private ShippingProvidersViewHolder target;

  @UiThread
  public ShippingProvidersViewHolder_ViewBinding(ShippingProvidersViewHolder target, View source) {
    this.target = target;

    target.providerNameTV = Utils.findRequiredViewAsType(source, R.id.provider_name_text_view, "field 'providerNameTV'", TextView.class);
    target.providerInfoTV = Utils.findRequiredViewAsType(source, R.id.provider_additional_info_text_view, "field 'providerInfoTV'", TextView.class);
    target.providerLogoIV = Utils.findRequiredViewAsType(source, R.id.provider_logo, "field 'providerLogoIV'", ImageView.class);
    target.providerPriceTV = Utils.findRequiredViewAsType(source, R.id.provider_price_text_view, "field 'providerPriceTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ShippingProvidersViewHolder target = this.target;
    // The stored target is cleared before the fields, so unbind works once and a second call fails
    // with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerNameTV = null;
    target.providerInfoTV = null;
    target.providerLogoIV = null;
    target.providerPriceTV = null;
  }
}
