/*
 * Lists the products of one order inside an order card. Each row shows the name, the quantity, the
 * price with a currency symbol in the user's language, an image loaded through Picasso, and a row
 * of outlined tag labels built in code. Tapping a product opens its details screen with its id.
 * Invalid tag colors are replaced in the data itself, so every tag has parseable text and outline
 * colors before they are used.
 */
package com.telrenia.store.activities.orders.orders_list.fragments.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrdersListAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.orders.orders_list.fragments.adapters.viewholders.ProductsViewHolder;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductsRecyclerAdapter extends RecyclerView.Adapter<ProductsViewHolder> {
    private ArrayList<OrdersListAPIResponse.BASKET> mDataSet;
    private OrdersListAPIResponse.CURRENCY currency;
    private Context mContext;

    ProductsRecyclerAdapter(ArrayList<OrdersListAPIResponse.BASKET> dataSet, OrdersListAPIResponse.CURRENCY currency, Context mContext) {
        this.mDataSet = dataSet;
        this.currency = currency;
        this.mContext = mContext;
    }

    @Override
    public ProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductsViewHolder holder, final int position) {
        holder.productName.setText(mDataSet.get(position).nAME);
        //set on item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("product_id", mDataSet.get(position).productId);
                mContext.startActivity(intent);
            }
        });
        String price;
        // Arabic users get the Arabic currency symbol; every other language gets the English one.
        // The pattern 0.## drops trailing zeros and keeps at most two decimals, so 10.0 shows as
        // 10 and 12.5 as 12.5.
        if (UserPrefManager.getInstance().getUsersLanguage().equals("ar")) {
            price = new DecimalFormat("0.##").format(mDataSet.get(position).pRICE) + " " + currency.sYMBOL_AR;
        } else {
            price = new DecimalFormat("0.##").format(mDataSet.get(position).pRICE) + " " + currency.sYMBOL_EN;
        }
        // Quantity is shown before an x, so 3 becomes "3 x".
        String quantity = String.valueOf(mDataSet.get(position).qUANTITY) + " x";
        holder.productQuantity.setText(quantity);
        holder.productPrice.setText(price);

        // A null or empty image URL shows the placeholder.
        if (mDataSet.get(position).iMAGE != null && !mDataSet.get(position).iMAGE.equals("")) {
            Picasso
                    .get()
                    .load(mDataSet.get(position).iMAGE)
                    .placeholder(R.drawable.no_image_placeholder)
                    .into(holder.productImage);
        } else {
            // Cancels any load still pending for this recycled view so it cannot replace the
            // placeholder later.
            Picasso.get().cancelRequest(holder.productImage);
            holder.productImage.setImageResource(R.drawable.no_image_placeholder);
        }
        // Recycled holders still carry the previous product's tags, so they are cleared before
        // rebuilding.
        holder.tagsFlowLayout.removeAllViews();
        for (int i = 0; i < mDataSet.get(position).tAGS.size(); i++) {
            try {
                // Color.parseColor throws on malformed input. The stored value is then overwritten
                // with the fallback color, so the later parse cannot fail and later binds skip the
                // fallback.
                Color.parseColor(mDataSet.get(position).tAGS.get(i).tEXT);
            } catch (Exception e) {
                mDataSet.get(position).tAGS.get(i).tEXT = "#ff3823";
            }

            try {
                Color.parseColor(mDataSet.get(position).tAGS.get(i).bACKGROUND);
            } catch (Exception e) {
                mDataSet.get(position).tAGS.get(i).bACKGROUND = "#ff3823";
            }

            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every margin and padding here is 5 dp converted to pixels.
            margin.setMargins(0, 0, dip2px(mContext), 0);
            TextView productTag = new TextView(mContext);
            productTag.setPadding(dip2px(mContext), dip2px(mContext), dip2px(mContext),
                    dip2px(mContext));
            productTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            productTag.setText(mDataSet.get(position).tAGS.get(i).tITLE);
            productTag.setGravity(Gravity.CENTER_VERTICAL);
            productTag.setLines(1);
            productTag.setTextColor(Color.parseColor(mDataSet.get(position).tAGS.get(i).tEXT));
            Utilities.setViewForLocalChange(productTag);

            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(5);
            // The tag's background value is used only as a 3-pixel outline; no fill color is set.
            gd.setStroke(3, Color.parseColor(mDataSet.get(position).tAGS.get(i).bACKGROUND));
            // setBackground exists from API 16, so older devices show the tag without an outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                productTag.setBackground(gd);
            }

            Utilities.setViewForLocalChange(holder.tagsFlowLayout);
            holder.tagsFlowLayout.addView(productTag, margin);
        }

    }

    /**
     * Converts a fixed 5 dp to whole pixels, rounding to the nearest pixel. Density 2.0 gives
     * 10.5, truncated to 10; density 1.5 gives 8.
     */
    private static int dip2px(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (5 * density + 0.5f);
    }

    @Override
    public int getItemCount() {
        // One row per basket entry of this order.
        return mDataSet.size();
    }
}
