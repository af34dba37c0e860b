/*
 * Shows related products from the product-details response as rows and opens the details screen
 * for a tapped product. The rows reuse the recently-viewed layout. Binding reads each ITEM's
 * tITLE, iMAGE_PATH.thumb and iD. setmDataSet replaces the list without notifying, so the caller
 * has to notify the adapter itself.
 */
package com.telrenia.store.activities.products.product_details.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsFetchRelated;
import com.telrenia.store.R;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RelatedProductsAdapter extends RecyclerView.Adapter<RelatedProductsAdapter.RelatedProductsAdapterRecyclerViewHolder> {

    List<ProductDetailsFetchRelated.ITEM> products;
    private Context mContext;


    public RelatedProductsAdapter(List<ProductDetailsFetchRelated.ITEM> products, Context mContext) {
        this.mContext = mContext;
        this.products = products;
    }

    public void setmDataSet(List<ProductDetailsFetchRelated.ITEM> products) {
        this.products = products;
    }

    @Override
    public RelatedProductsAdapterRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same adapter_recently_viewed layout as RecentlyViewedProductsAdapter, so
        // both adapters depend on its img and title ids.
        return new RelatedProductsAdapterRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recently_viewed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RelatedProductsAdapterRecyclerViewHolder holder, int position) {
        // When tITLE is null the text is not set, so the row keeps whatever text it already shows.
        if (products.get(position).tITLE != null) {
            holder.title.setText(products.get(position).tITLE);

        }
        // iMAGE_PATH is dereferenced without a check, so every item needs it set; a null thumb
        // skips loading and leaves the image view as it is.
        if (products.get(position).iMAGE_PATH.thumb != null) {
            try {
                Picasso.get().load(products.get(position).iMAGE_PATH.thumb).placeholder(R.drawable.no_image_placeholder).into(holder.img);
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.get().load(R.drawable.no_image_placeholder).placeholder(R.drawable.no_image_placeholder).into(holder.img);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                // Looks up the item at the holder's position at tap time and sends its iD as a
                // String, with source set to relatedProducts.
                intent.putExtra("product_id", String.valueOf(products.get(holder.getAdapterPosition()).iD));
                intent.putExtra("source", "relatedProducts");


                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class RelatedProductsAdapterRecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;

        RelatedProductsAdapterRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
