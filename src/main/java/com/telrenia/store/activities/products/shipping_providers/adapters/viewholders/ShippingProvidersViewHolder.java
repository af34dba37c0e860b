/*
 * Row holder for one shipping provider entry, holding the name, additional info, logo and price
 * views that ShippingProvidersRecyclerAdapter fills. ButterKnife.bind in the constructor sets all
 * four fields from the row view, so they can be used as soon as the holder is built.
 */
package com.telrenia.store.activities.products.shipping_providers.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;

public class ShippingProvidersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.provider_name_text_view) public TextView providerNameTV;
    @BindView(R.id.provider_additional_info_text_view) public TextView providerInfoTV;
    @BindView(R.id.provider_logo) public ImageView providerLogoIV;
    @BindView(R.id.provider_price_text_view) public TextView providerPriceTV;

    public ShippingProvidersViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
