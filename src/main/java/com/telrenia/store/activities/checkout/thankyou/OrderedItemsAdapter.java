/*
 * RecyclerView adapter for the ordered items on the confirmation screen. Each row shows an item's
 * name, its price with the user's currency code, its quantity and its image. The adapter keeps the
 * list reference it receives. Because of this, a caller that refills that same list and then calls
 * notifyDataSetChanged sees the new rows without building a new adapter.
 */
package com.telrenia.store.activities.checkout.thankyou;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrderedItemsAdapter extends RecyclerView.Adapter <OrderedItemsAdapter.MethodViewHolder> {

    Context mContext;
    List<CheckoutResponse.Data.BasketItem> basketItems = new ArrayList<>();
    boolean comingFromCheckout = false;

    public OrderedItemsAdapter(List<CheckoutResponse.Data.BasketItem> basketItems, boolean comingFromCheckout, Context mContext) {
        this.mContext =mContext;
        // This stores a reference, not a copy. Clearing or adding to the caller's list changes
        // what the adapter shows once it is notified.
        this.basketItems = basketItems;
        this.comingFromCheckout = comingFromCheckout;

    }

    @NonNull
    @Override
    public MethodViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_items_ordered, viewGroup, false);
        return new MethodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MethodViewHolder holder, int position) {
        holder.product_name_tv.setText(basketItems.get(position).NAME);

        // The price is followed by a space and the currency code currently stored in user
        // preferences, not one taken from the order. A PRICE of 25 with code USD is shown as "25
        // USD".
        holder.new_price_tv.setText(basketItems.get(position).PRICE + " " +UserPrefManager.getInstance().getUsersCurrencyCode());

        holder.tvQtyNumber.setText(String.valueOf(basketItems.get(position).quantity));

        // Picasso is called only for a non-null, non-empty link. Otherwise any pending load is
        // cancelled and the placeholder is shown.
        if (basketItems.get(position).IMG_LINK != null && !basketItems.get(position).IMG_LINK.equals("")){
            Picasso.get()
                    .load(basketItems.get(position).IMG_LINK)
                    .noFade()
                    .into(holder.product_image_img_view);
        } else {
            // Holders are recycled, so this row's image view may still have a pending load from an
            // earlier item. Cancelling that load stops it from replacing the placeholder later.
            Picasso.get().cancelRequest(holder.product_image_img_view);
            holder.product_image_img_view.setImageResource(R.drawable.no_image_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return basketItems.size();
    }

    /**
     * Each inflated row looks up its views once here. Binding then reuses these references instead
     * of searching the row on every bind.
     */
    static class MethodViewHolder extends RecyclerView.ViewHolder{
        private ImageView product_image_img_view;
        private TextView new_price_tv, product_name_tv, tvQtyNumber;
        private RelativeLayout parentLayout;


        MethodViewHolder(View itemView) {
            super(itemView);
            product_image_img_view = itemView.findViewById(R.id.product_image_img_view);
            new_price_tv = itemView.findViewById(R.id.new_price_tv);
            product_name_tv = itemView.findViewById(R.id.product_name_tv);
            tvQtyNumber = itemView.findViewById(R.id.tvQtyNumber);
            parentLayout =  itemView.findViewById(R.id.parent_layout);


        }
    }

}
