/*
 * Shows a list of image URLs in a RecyclerView, loading each one with Picasso. When a discount
 * text is given, a discount badge appears on the first image only. A tap on any image calls the
 * itemSelect callback with no arguments. The holder's views are bound by ButterKnife through the
 * generated _ViewBinding class.
 */
package com.telrenia.store.activities.main.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductImagesAdpater extends RecyclerView.Adapter<ProductImagesAdpater.RecentlyViewedProductsRecyclerViewHolder> {


    ArrayList<String> products;
    private Context mContext;
    /**
     * Called on every tap; no position is passed, so the receiver cannot tell which image was
     * tapped.
     */
    private itemSelect select;
    /**
     * A null value hides the badge on all rows; a non-null value is shown only at position 0.
     */
    private String discountText;
    public interface itemSelect {
        public void onItemSelected();
    }

    public ProductImagesAdpater(ArrayList<String> products,String discountText, Context context, itemSelect select) {
        this.mContext = context;
        this.products = products;
        this.select = select;
        this.discountText = discountText;
    }

    /**
     * Replaces the URL list without notifying, so the list on screen changes only after a notify
     * call.
     */
    public void setmDataSet(ArrayList<String> dataSet) {
        this.products = dataSet;
    }

    @Override
    public RecentlyViewedProductsRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RecentlyViewedProductsRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_bottomsheet_product_images, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecentlyViewedProductsRecyclerViewHolder holder, int position) {

        // Picasso loads the image asynchronously and shows the placeholder until it arrives.
        Picasso.get()
                .load(products.get(position))
                .placeholder(R.drawable.no_image_placeholder)
                .into(holder.img);

        // With three images and a discount text "20%", position 0 shows the badge with "20%", and
        // positions 1 and 2 hide it. Both branches set visibility because a recycled row may still
        // show an earlier badge.
        if (discountText != null ){
            if (position == 0){
                holder.layout_discount.setVisibility(View.VISIBLE);
                holder.txt_discount.setVisibility(View.VISIBLE);
                holder.txt_discount.setText(discountText);
            }else {
                holder.layout_discount.setVisibility(View.GONE);
                holder.txt_discount.setVisibility(View.GONE);
            }
        }else {
            holder.layout_discount.setVisibility(View.GONE);
            holder.txt_discount.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                select.onItemSelected();
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class RecentlyViewedProductsRecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.layout_discount)
        RelativeLayout layout_discount;
        @BindView(R.id.txt_discount)
        TextView txt_discount;

        RecentlyViewedProductsRecyclerViewHolder(View v) {
            super(v);
            // Fills the @BindView fields through the generated binding, which throws if any of the
            // three views is missing.
            ButterKnife.bind(this,v);
        }
    }

}
