/*
 * Holds the views of one variant item row: two text views, an image view and the layout that wraps
 * the image; ButterKnife.bind fills them when the holder is built.
 */
package com.telrenia.store.activities.products.product_details.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class VariantItemsRecyclerViewHolder extends RecyclerView.ViewHolder{

    public TextView variantItemTV, variantItemTitle;
    public RelativeLayout layoutVariantImage;
    public ImageView variantItemIV;

    public VariantItemsRecyclerViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }


}
