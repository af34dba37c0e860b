/*
 * Holds the views of one product row inside an order (image, name, quantity, price and a flow
 * layout of tags), all assigned by ButterKnife when the holder is built.
 */
package com.telrenia.store.activities.orders.orders_list.fragments.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

public class ProductsViewHolder extends RecyclerView.ViewHolder {

    public ImageView productImage;
    public TextView productName,productQuantity,productPrice;
    public FlowLayout tagsFlowLayout;

    public ProductsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

}
