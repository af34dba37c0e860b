/*
 * Shows a list of shipping providers in a RecyclerView that mixes two row kinds, notice rows and
 * provider rows. getItemViewType reads each entry's isNotice flag and returns one of two type
 * codes. onCreateViewHolder inflates the matching layout and holder for that code, and
 * onBindViewHolder fills the holder from the same list entry. The constructor keeps the caller's
 * list by reference and every call reads it, so its size and order decide what is shown.
 */
package com.telrenia.store.activities.products.shipping_providers.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.ShippingProvidersAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.products.shipping_providers.adapters.viewholders.ShippingNoticeViewHolder;
import com.telrenia.store.activities.products.shipping_providers.adapters.viewholders.ShippingProvidersViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShippingProvidersRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ShippingProvidersAPIResponse.SHIPPING_PROVIDERS> mDataSet;
    /**
     * Type codes returned by getItemViewType; any other code still falls back to a provider row in
     * onCreateViewHolder.
     */
    private int isItem = 1;
    private int isNotice = 2;

    public ShippingProvidersRecyclerAdapter(ArrayList<ShippingProvidersAPIResponse.SHIPPING_PROVIDERS> dataSet) {
        this.mDataSet = dataSet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == isNotice) {
            return new ShippingNoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_provider_notice_text_item, parent, false));
        } else if (viewType == isItem) {
            return new ShippingProvidersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_provider_item, parent, false));
        }
        return new ShippingProvidersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_provider_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShippingProvidersViewHolder) {
            ShippingProvidersViewHolder Holder = (ShippingProvidersViewHolder) holder;

            Holder.providerNameTV.setText(mDataSet.get(position).nAME);
            // If the rate currency equals the user's currency code, pRICE is parsed as a double
            // and passed to getFormattedAmount. Otherwise the price is shown raw with its
            // currency, e.g. pRICE "12.5" and cURRENCY "EUR" for a user in another currency gives
            // "12.5 EUR".
            String price = "";
            //price
            if (UserPrefManager.getInstance().getUsersCurrencyCode().equals(mDataSet.get(position).rATE.cURRENCY))
                price = UserPrefManager.getInstance().getFormattedAmount(Double.valueOf(mDataSet.get(position).rATE.pRICE));
            else
                price = mDataSet.get(position).rATE.pRICE + " " + mDataSet.get(position).rATE.cURRENCY;
            Holder.providerPriceTV.setText(price);

            //info
            if (mDataSet.get(position).aDDITIONAL_DATA != null) {
                // Visibility is set on both branches because holders are recycled; a reused row
                // that had info or a logo would otherwise keep that old state.
                Holder.providerInfoTV.setVisibility(View.VISIBLE);
                Holder.providerInfoTV.setText(mDataSet.get(position).aDDITIONAL_DATA);
            } else
                Holder.providerInfoTV.setVisibility(View.GONE);

            //logo
            if (mDataSet.get(position).lOGO != null) {
                Holder.providerLogoIV.setVisibility(View.VISIBLE);
                // Picasso loads the logo URL asynchronously and shows the placeholder drawable
                // until the image arrives.
                Picasso.get().load(mDataSet.get(position).lOGO)
                        .placeholder(R.drawable.no_image_placeholder)
                        .into(Holder.providerLogoIV);
            } else
                Holder.providerLogoIV.setVisibility(View.GONE);
        } else if (holder instanceof ShippingNoticeViewHolder)
            ((ShippingNoticeViewHolder) holder).noticeTV.setText(R.string.shipping_providers_notice);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (mDataSet.get(position).isNotice)
            return isNotice;
        else
            return isItem;
    }
}
