/*
 * Shows a list of Product entries as rows with an image and a title, and opens
 * ProductDetailsActivity when a product is tapped. setmDataSet swaps the list, and images load
 * only after the caller has set cdnUrls.
 */
package com.telrenia.store.activities.search.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.R;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.telrenia.store.data.models.Product;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class RVPRecyclerAdapter extends RecyclerView.Adapter<RVPRecyclerAdapter.RVPViewHolder>{

    private List<Product> mDataSet;
    private Context mContext;
    /**
     * Base URLs for product images; while this is null, onBindViewHolder loads no image and only
     * the title is shown.
     */
    public List<String> cdnUrls;

    public RVPRecyclerAdapter(List<Product> mDataSet, Context mContext) {
        this.mDataSet = mDataSet;
        this.mContext = mContext;
    }

    public void setmDataSet(List<Product> mDataSet) {
        this.mDataSet = mDataSet;
    }

    @Override
    public RVPViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rvp_item,viewGroup,false);
        return new RVPViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RVPViewHolder holder, int i) {
        holder.title.setText(mDataSet.get(i).name);

        // Each bind picks a random base URL and appends the product's image path and a fixed
        // suffix, giving base + image + "/default-256x256.jpg". With two bases, either one may be
        // chosen on any bind. The list needs at least one entry, because Random.nextInt requires a
        // positive bound.
        if (cdnUrls != null)
            Picasso.get().load(
                    cdnUrls.get(new Random().nextInt(cdnUrls.size())) + mDataSet.get(i).image
                            + "/default-256x256.jpg"
            ).into(holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry a source tag and the product id as a string, taken from the
                // entry at the holder's current adapter position.
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("source", "recentlyViewed");
                intent.putExtra("product_id", String.valueOf(mDataSet.get(holder.getAdapterPosition()).id));
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    class RVPViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img) ImageView img;
        @BindView(R.id.title) TextView title;

        RVPViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
