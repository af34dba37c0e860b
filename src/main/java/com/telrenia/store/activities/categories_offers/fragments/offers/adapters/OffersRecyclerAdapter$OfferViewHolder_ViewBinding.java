/*
 * Connects an OfferViewHolder's image, title and description fields to the views with the matching
 * ids in one item layout, and nulls them on unbind. The constructor throws when a view is missing
 * or has another type. A second unbind throws because the first one clears target.
 */
package com.telrenia.store.activities.categories_offers.fragments.offers.adapters;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenia.store.R;

public class OffersRecyclerAdapter$OfferViewHolder_ViewBinding implements Unbinder {
  private OffersRecyclerAdapter.OfferViewHolder target;

  public OffersRecyclerAdapter$OfferViewHolder_ViewBinding(OffersRecyclerAdapter.OfferViewHolder target, View source) {
    this.target = target;

    target.offerIV = Utils.findRequiredViewAsType(source, R.id.offer_image_view, "field 'offerIV'", ImageView.class);
    target.offerTitleTV = Utils.findRequiredViewAsType(source, R.id.offer_title_text_view, "field 'offerTitleTV'", TextView.class);
    target.offerDescriptionTV = Utils.findRequiredViewAsType(source, R.id.offer_description_text_view, "field 'offerDescriptionTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so that the holder's fields can still be
    // cleared afterwards.
    OffersRecyclerAdapter.OfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerIV = null;
    target.offerTitleTV = null;
    target.offerDescriptionTV = null;
  }
}
