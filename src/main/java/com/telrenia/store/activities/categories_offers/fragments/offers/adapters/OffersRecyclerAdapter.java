/*
 * Shows each offer as a row with its image, title and description, and turns a tap on a row into
 * navigation. An offer whose VALUE matches one specific string posts an OffersValue event on the
 * default EventBus and finishes the host activity. Any other offer opens OffersActivity with the
 * offer's KEY=VALUE pair, its title and a type extra. The list is kept by reference and never
 * changed here, so getItemCount follows the caller's list.
 */
package com.telrenia.store.activities.categories_offers.fragments.offers.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.Models.OffersAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.OffersActivity;
import com.telrenia.store.activities.categories_offers.fragments.offers.OffersFragment;
import com.telrenia.store.event_bus.OffersValue;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OffersRecyclerAdapter extends RecyclerView.Adapter<OffersRecyclerAdapter.OfferViewHolder> {

    private ArrayList<OffersAPIResponse.OFFER> mDataSet;
    private Context mContext;
    /**
     * Holds the fragment. The tap handler reaches the fragment's activity through it to finish
     * that activity.
     */
    private OffersFragment mActivity;

    public OffersRecyclerAdapter(ArrayList<OffersAPIResponse.OFFER> data, Context context, OffersFragment offersFragment) {
        mDataSet = data;
        mContext = context;
        mActivity = offersFragment;
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.offer_item, viewGroup, false);
        return new OfferViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final OfferViewHolder offerViewHolder, int i) {

        // Picasso loads IMAGE asynchronously into this row's ImageView, which a recycled row
        // reuses for its new offer.
        Picasso.get().load(mDataSet.get(i).IMAGE).into(offerViewHolder.offerIV);
        offerViewHolder.offerTitleTV.setText(mDataSet.get(i).TITLE);
        offerViewHolder.offerDescriptionTV.setText(mDataSet.get(i).DESCRIPTION);

        // A new listener is set on each bind, replacing the one from the row's earlier position.
        offerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is read at tap time through getAdapterPosition, not from the bound
                // i, so a row that has moved still maps to its current offer. This match ignores
                // case.
                if (mDataSet.get(offerViewHolder.getAdapterPosition()).VALUE.equalsIgnoreCase("tech-mania")) {
                    EventBus.getDefault().post(new OffersValue(mDataSet.get(offerViewHolder.getAdapterPosition()).VALUE));
                    mActivity.getActivity().finish();
                } else {
                    Intent intent = new Intent(mContext, OffersActivity.class);
                    // Built as KEY=VALUE; for example, KEY a and VALUE b give the extra a=b.
                    intent.putExtra("DATA", mDataSet.get(offerViewHolder.getAdapterPosition()).KEY + "=" + mDataSet.get(offerViewHolder.getAdapterPosition()).VALUE);
                    intent.putExtra("title", mDataSet.get(offerViewHolder.getAdapterPosition()).TITLE);

                    // Unlike the check above, this match is case-sensitive. Only that exact VALUE
                    // gets type BP; every other value gets SP.
                    if (mDataSet.get(offerViewHolder.getAdapterPosition()).VALUE.equals("bundle-offers")) {
                        intent.putExtra("type", "BP");
                    } else {
                        intent.putExtra("type", "SP");
                    }
                    // The sort filter is kept in a shared static field rather than in the intent,
                    // so it is reset to empty before each launch.
                    Constants.SORT_FILTER_OFFERS = "";
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Holds one row's three views, bound by ButterKnife from the row view passed to the
     * constructor.
     */
    class OfferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.offer_image_view)
        ImageView offerIV;

        @BindView(R.id.offer_title_text_view)
        TextView offerTitleTV;

        @BindView(R.id.offer_description_text_view)
        TextView offerDescriptionTV;

        OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
