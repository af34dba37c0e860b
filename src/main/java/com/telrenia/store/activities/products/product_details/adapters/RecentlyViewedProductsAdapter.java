/*
 * Shows recently viewed products as rows with a name and a picture, and opens the product details
 * screen for the tapped row. The RecyclerView reads the products list through getItemCount and
 * onBindViewHolder. setmDataSet swaps that list without notifying the view, so the caller must
 * call a notify method for the change to appear. Each holder gets its views from ButterKnife when
 * it is created.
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

import com.telrenia.store.R;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.telrenia.store.data.models.RecentlyViewedProducts;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecentlyViewedProductsAdapter extends RecyclerView.Adapter<RecentlyViewedProductsAdapter.RecentlyViewedProductsRecyclerViewHolder> {

    /**
     * Read on every bind and every tap; it must not be null, since getItemCount calls size on it.
     */
    List<RecentlyViewedProducts> products;
    private Context mContext;


    public RecentlyViewedProductsAdapter(List<RecentlyViewedProducts> products, Context mContext) {

        this.mContext = mContext;
        this.products = products;
    }

    public void setmDataSet(List<RecentlyViewedProducts> products) {
        this.products = products;
    }

    @Override
    public RecentlyViewedProductsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentlyViewedProductsRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recently_viewed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecentlyViewedProductsRecyclerViewHolder holder, int position) {

        // A null name writes an empty string, so a recycled row never keeps the previous product's
        // name.
        if (products.get(position).getName() != null) {
            holder.title.setText(products.get(position).getName());
        } else {
            holder.title.setText("");
        }
        // A null or empty image path skips loading the product image and shows the placeholder
        // instead.
        if (products.get(position).getImage() != null && !products.get(position).getImage().equals("")) {
            // The catch covers only exceptions thrown while the request is built and started, not
            // a download that fails later; in that case the placeholder drawable is loaded
            // instead.
            try {
                Picasso.get().load(products.get(position).getImage()).placeholder(R.drawable.no_image_placeholder).into(holder.img);
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.get().load(R.drawable.no_image_placeholder).placeholder(R.drawable.no_image_placeholder).into(holder.img);
            }
        } else {
            Picasso.get().load(R.drawable.no_image_placeholder).into(holder.img);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                // The position is read from the holder when the tap happens, not captured at bind
                // time, so it follows the row if items move after binding; the id is sent as a
                // String under product_id whatever its field type.
                intent.putExtra("product_id", String.valueOf(products.get(holder.getAdapterPosition()).id));
                intent.putExtra("source", "recentlyViewed");

                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * img and title are filled by ButterKnife.bind through the binding class in this package and
     * are set to null again when that binding is unbound.
     */
    class RecentlyViewedProductsRecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView title;

        RecentlyViewedProductsRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
