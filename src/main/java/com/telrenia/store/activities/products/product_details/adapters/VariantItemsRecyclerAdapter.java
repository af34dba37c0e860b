/*
 * Draws the options of one variant group as tiles, marking the selected option and reporting taps
 * on the others. An item with an image is shown as a thumbnail with a caption, and one without is
 * shown as a text chip. The item whose pRODUCT_ID equals selectedVariantId gets an orange border
 * and the rest get a dark grey one. A tap on an unselected item posts ProductVariantSelected on
 * the default EventBus and, when a user is logged in, records an analytics event. The adapter
 * never changes selectedVariantId, so the highlight only moves when a new adapter is built with
 * another id.
 */
package com.telrenia.store.activities.products.product_details.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.products.product_details.adapters.viewholders.VariantItemsRecyclerViewHolder;
import com.telrenia.store.event_bus.ProductVariantSelected;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VariantItemsRecyclerAdapter extends RecyclerView.Adapter<VariantItemsRecyclerViewHolder> {

    private ArrayList<ProductDetailsAPIResponse.VARIANT_ITEM> mDataSet;
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime. If it is null no item matches and every tile is drawn as
     * unselected.
     */
    private String selectedVariantId;

    /**
     * VariantsRecyclerAdapter in this package creates one of these on each bind of a group row,
     * passing that group's iTEMS.
     */
    VariantItemsRecyclerAdapter(ArrayList<ProductDetailsAPIResponse.VARIANT_ITEM> mDataSet, String selectedVariantId, Context mContext) {
        this.mDataSet = mDataSet;
        this.selectedVariantId = selectedVariantId;
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public VariantItemsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VariantItemsRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.variant_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final VariantItemsRecyclerViewHolder holder, int position) {
        // pRODUCT_ID must be non-null for every item because equals is called on it. Example: with
        // selectedVariantId "42", only an item whose pRODUCT_ID is "42" takes this branch; all
        // others take the else branch below.
        if (mDataSet.get(position).pRODUCT_ID.equals(selectedVariantId)) {
            if (mDataSet.get(position).iMAGE != null) {
                // An empty thumb still keeps the image layout, but loads the placeholder drawable
                // instead of a URL.
                if (!mDataSet.get(position).iMAGE.getThumb().isEmpty()) {
                    Picasso.get().load(mDataSet.get(position).iMAGE.getThumb()).placeholder(R.drawable.no_image_placeholder).into(holder.variantItemIV);
                } else {
                    Picasso.get().load(R.drawable.no_image_placeholder).placeholder(R.drawable.no_image_placeholder).into(holder.variantItemIV);
                }

                // Each branch sets the visibility of all three views, because a holder recycled
                // from an image item to a text item, or the other way, would otherwise keep its
                // earlier state.
                holder.layoutVariantImage.setVisibility(View.VISIBLE);
                holder.variantItemTitle.setVisibility(View.VISIBLE);

                holder.layoutVariantImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_bg_orange_border));
                holder.variantItemTV.setVisibility(View.GONE);

            } else {
                holder.variantItemTitle.setVisibility(View.GONE);
                holder.layoutVariantImage.setVisibility(View.GONE);

                holder.variantItemTV.setVisibility(View.VISIBLE);
                // Text chips show selection by text color as well as border: orange_track here,
                // and input_hint for unselected chips.
                holder.variantItemTV.setTextColor(ContextCompat.getColor(mContext, R.color.orange_track));
                holder.variantItemTV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_bg_orange_border));
            }

        } else {
            if (mDataSet.get(position).iMAGE != null) {
                if (!mDataSet.get(position).iMAGE.getThumb().isEmpty()) {
                    Picasso.get().load(mDataSet.get(position).iMAGE.getThumb()).placeholder(R.drawable.no_image_placeholder).into(holder.variantItemIV);
                } else {
                    Picasso.get().load(R.drawable.no_image_placeholder).placeholder(R.drawable.no_image_placeholder).into(holder.variantItemIV);
                }

                holder.variantItemTitle.setVisibility(View.VISIBLE);
                holder.layoutVariantImage.setVisibility(View.VISIBLE);
                holder.layoutVariantImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_bg_dark_grey_border));

                holder.variantItemTV.setVisibility(View.GONE);

            } else {
                holder.variantItemTitle.setVisibility(View.GONE);
                holder.layoutVariantImage.setVisibility(View.GONE);

                holder.variantItemTV.setVisibility(View.VISIBLE);
                holder.variantItemTV.setTextColor(ContextCompat.getColor(mContext, R.color.input_hint));
                holder.variantItemTV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_bg_dark_grey_border));
            }
        }
        // Both title views get the text whichever of them is visible, so switching a recycled
        // holder between modes needs no extra step.
        holder.variantItemTV.setText(mDataSet.get(position).tITLE);
        holder.variantItemTitle.setText(mDataSet.get(position).tITLE);


        // Only unselected items get a listener. The selected item has its listener cleared, so a
        // recycled holder does not keep one from an earlier bind.
        if (!mDataSet.get(position).pRODUCT_ID.equals(selectedVariantId)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event carries just the pRODUCT_ID of the item at the holder's position
                    // when the tap happens.
                    EventBus.getDefault().post(new ProductVariantSelected(mDataSet.get(holder.getAdapterPosition()).pRODUCT_ID));
                    // Analytics is skipped when no logged-in user ID is stored or the item has no
                    // pRODUCT_ID; the event post above happens either way.
                    if (SessionManager.getInstance().getLoggedInUserID()!=null && mDataSet.get(holder.getAdapterPosition()).pRODUCT_ID != null){
                        AnalyticEventManager.productVariant(SessionManager.getInstance().getLoggedInUserID(), mDataSet.get(holder.getAdapterPosition()).pRODUCT_ID);
                    }

                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
