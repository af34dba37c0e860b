/*
 * Holds a summary row's title, value and message text views, found once per row view. The adapter
 * can then restyle and refill them on every bind without searching again.
 */
package com.telrenia.store.activities.orders.order_details.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telrenia.store.R;

public class OrderSummaryViewHolder extends RecyclerView.ViewHolder {

    /**
     * The summary adapter sets txtTitle and txtValue, and only hides txtMessage.
     */
    public TextView txtTitle, txtValue, txtMessage;


    public OrderSummaryViewHolder(View itemView) {
        super(itemView);

        //Text views
        txtTitle = itemView.findViewById(R.id.txt_Title);
        txtValue = itemView.findViewById(R.id.txt_value);
        txtMessage = itemView.findViewById(R.id.txt_message);

    }

}
