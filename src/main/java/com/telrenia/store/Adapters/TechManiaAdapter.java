/*
 * Drives a two-level list: the outer adapter gives each SECTION a row whose inner RecyclerView
 * gets a fresh ProductsAdapter on every bind. Product rows show the name, new and old price,
 * discount and an image loaded with Picasso, with amounts formatted by UserPrefManager. A tap
 * reads the product at the holder's current position and starts ProductDetailsActivity with
 * product_id and source extras. The adapter's context is shared by the horizontal layout managers
 * and the launched intents.
 */
package com.telrenia.store.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.TechMania.Product;
import com.telrenia.store.Models.TechMania.SECTION;
import com.telrenia.store.R;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tech mania page of the home screen: one row per section, with the section title above a
 * horizontal strip of its products. A product tap opens its details. The section list is held by
 * reference, so sections added to it appear after notifyDataSetChanged.
 */
public class TechManiaAdapter extends RecyclerView.Adapter<TechManiaAdapter.SectionViewHolder> {

    private final Context mContext;
    private final List<SECTION> sections;

    public TechManiaAdapter(Context context, List<SECTION> sections) {
        this.mContext = context;
        this.sections = sections;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_techmania_section, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        SECTION section = sections.get(position);
        holder.title.setText(section.getTITLE());
        // A section without products gets an empty list, so ProductsAdapter's getItemCount never
        // meets null and the strip simply shows nothing.
        List<Product> products = section.getPRODUCTS() != null ? section.getPRODUCTS() : new ArrayList<Product>();
        // A new inner adapter is set on each bind because the row holder is reused across
        // sections; replacing it drops the previous section's products.
        holder.products.setAdapter(new ProductsAdapter(products));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView products;

        SectionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.techmania_section_title);
            products = view.findViewById(R.id.techmania_products_recycler);
            // The layout manager is set once when the holder is created rather than on bind, since
            // setting a new adapter keeps the existing layout manager.
            products.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Turning off nested scrolling keeps the horizontal strip from joining the parent
            // list's nested scroll.
            products.setNestedScrollingEnabled(false);
        }
    }

    /**
     * The products of one section.
     */
    class ProductsAdapter extends RecyclerView.Adapter<ProductViewHolder> {

        private final List<Product> products;

        ProductsAdapter(List<Product> products) {
            this.products = products;
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_techmania_product, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ProductViewHolder holder, int position) {
            final Product product = products.get(position);
            UserPrefManager manager = UserPrefManager.getInstance();

            holder.name.setText(product.getNAME());

            // Visibility is set in both branches because holders are recycled; otherwise a row
            // that once showed a price would keep it visible for a product without one.
            if (product.getPRICENEW() != null) {
                holder.newPrice.setVisibility(View.VISIBLE);
                holder.newPrice.setText(manager.getFormattedAmount(product.getPRICENEW().doubleValue()));
            } else {
                holder.newPrice.setVisibility(View.GONE);
            }

            // A missing or zero old price means there is no reduction to show.
            if (product.getPRICEOLD() != null && product.getPRICEOLD() != 0) {
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.oldPrice.setText(manager.getFormattedAmount(product.getPRICEOLD().doubleValue()));
                // The strike-through flag is OR-ed into the current paint flags so the others are
                // kept; the old price is only visible on this path, so it always appears struck
                // through.
                holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.oldPrice.setVisibility(View.GONE);
            }

            // A PERCENT of 15 gives the text " -15%"; null or 0 hides the view.
            if (product.getPERCENT() != null && product.getPERCENT() != 0) {
                holder.percent.setVisibility(View.VISIBLE);
                holder.percent.setText(" -" + product.getPERCENT() + "%");
            } else {
                holder.percent.setVisibility(View.GONE);
            }

            // The thumbnail is preferred; a null or empty thumb falls back to DETAILPICTURE, and
            // when both are missing the placeholder is set directly without a Picasso request.
            String image = product.getThumb() != null && !product.getThumb().isEmpty()
                    ? product.getThumb() : product.getDETAILPICTURE();
            if (image != null && !image.isEmpty()) {
                // The placeholder also serves as the error image, so a failed download looks the
                // same as a product with no picture.
                Picasso.get().load(image)
                        .placeholder(R.drawable.no_image_placeholder)
                        .error(R.drawable.no_image_placeholder)
                        .into(holder.image);
            } else {
                holder.image.setImageResource(R.drawable.no_image_placeholder);
            }

            // A new listener is attached on every bind and replaces the one left by the holder's
            // previous product.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product is looked up by the holder's adapter position at tap time, not
                    // the position captured at bind, which may be out of date after the list
                    // changes.
                    Product tapped = products.get(holder.getAdapterPosition());
                    // Products without an id are ignored, since the details screen is opened by
                    // id.
                    if (tapped.getID() == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                    intent.putExtra("product_id", tapped.getID());
                    intent.putExtra("source", "TechMania");
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView newPrice;
        TextView oldPrice;
        TextView percent;

        ProductViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.techmania_product_image);
            name = view.findViewById(R.id.techmania_product_name);
            newPrice = view.findViewById(R.id.techmania_product_price);
            oldPrice = view.findViewById(R.id.techmania_product_old_price);
            percent = view.findViewById(R.id.techmania_product_percent);
        }
    }
}
