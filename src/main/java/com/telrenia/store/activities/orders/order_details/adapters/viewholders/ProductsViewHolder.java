/*
 * Holds the views of a product row. The constructor fills the public fields through ButterKnife,
 * which uses ProductsViewHolder_ViewBinding, so the fields must stay non-private.
 */
package com.telrenia.store.activities.orders.order_details.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

@SuppressWarnings({"unused", "CanBeFinal"})
public class ProductsViewHolder extends RecyclerView.ViewHolder {
    public FlowLayout tagsFlowLayout;
    public TextView productDeliveryDate;
    public TextView productName;
    public TextView productQuantity;
    public TextView productPrice;
    public ImageView productImage;


    public ProductsViewHolder(View itemView) {
        super(itemView);
        // Until this call every field is null; if the row layout lacks any required id,
        // construction fails here.
        ButterKnife.bind(this, itemView);

    }

}
