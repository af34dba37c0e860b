/*
 * Holds one variant group row: a title text view and a nested RecyclerView for that group's items,
 * filled by ButterKnife.bind when the holder is built.
 */
package com.telrenia.store.activities.products.product_details.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class VariantsRecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public TextView titleTV;

    public VariantsRecyclerViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }


}
