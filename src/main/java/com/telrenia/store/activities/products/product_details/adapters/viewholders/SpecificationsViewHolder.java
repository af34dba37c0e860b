/*
 * Holds the two text views for one specification row in a RecyclerView list; ButterKnife.bind
 * fills them from the row view when the holder is created.
 */
package com.telrenia.store.activities.products.product_details.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SpecificationsViewHolder extends RecyclerView.ViewHolder {

    public TextView specificationTV, specificationDetailsTV;

    public SpecificationsViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
