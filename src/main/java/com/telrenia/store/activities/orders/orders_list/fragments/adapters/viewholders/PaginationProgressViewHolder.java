/*
 * Row holder for the pagination progress item; it keeps no view fields, only the item view passed
 * to the base holder.
 */
package com.telrenia.store.activities.orders.orders_list.fragments.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PaginationProgressViewHolder extends RecyclerView.ViewHolder {

    public PaginationProgressViewHolder (View itemView) {
        super(itemView);
    }
}
