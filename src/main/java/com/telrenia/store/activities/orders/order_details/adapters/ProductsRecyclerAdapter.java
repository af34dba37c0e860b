/*
 * Binds an order's basket items into product rows showing name, quantity, price with currency
 * symbol, image, delivery date and colored tag chips. Tapping a row opens ProductDetailsActivity
 * with the item's productId as the "product_id" extra. On each bind the tag area is cleared and
 * rebuilt: one outlined TextView per tag, sized in 5dp steps via dip2px. A tag color that fails to
 * parse is replaced in the data set itself.
 */
package com.telrenia.store.activities.orders.order_details.adapters;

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
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.orders.order_details.adapters.viewholders.ProductsViewHolder;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ProductsRecyclerAdapter extends RecyclerView.Adapter<ProductsViewHolder> {


    private ArrayList<OrderDetailsAPIResponse.BASKET> mDataSet;
    private OrderDetailsAPIResponse.CURRENCY currency;
    // Used to start the details activity and to build and size the tag views.
    private Context mContext;

    public ProductsRecyclerAdapter(ArrayList<OrderDetailsAPIResponse.BASKET> mDataSet,
                                   OrderDetailsAPIResponse.CURRENCY currency, Context context) {
        this.mDataSet = mDataSet;
        this.currency = currency;
        mContext = context;
    }

    @Override
    public ProductsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_item, viewGroup, false);
        return new ProductsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductsViewHolder productsHolder, final int i) { // onBindViewHolder is where you actually set the views
        productsHolder.productName.setText(mDataSet.get(i).nAME);



        // The click reads mDataSet at index i when tapped, so it reflects the list contents at
        // that moment.
        productsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToProductDetails = new Intent(mContext, ProductDetailsActivity.class);
                goToProductDetails.putExtra("product_id", mDataSet.get(i).productId);
                mContext.startActivity(goToProductDetails);
            }
        });


        String tempPricewithCurrency;
        if (UserPrefManager.getInstance().getUsersLanguage().equals("ar"))
        {
            // "0.##" keeps at most two decimals and drops trailing zeros: 12.0 gives "12", 12.5
            // gives "12.5", 3.456 gives "3.46". The symbol always follows the number, and the
            // currency's prefix flag and decimal count are not used here.
            tempPricewithCurrency = new DecimalFormat("0.##").format(mDataSet.get(i).pRICE)
                    + " " + currency.sYMBOL_AR;
        } else {
            tempPricewithCurrency = new DecimalFormat("0.##").format(mDataSet.get(i).pRICE)
                    + " " + currency.sYMBOL_EN;
        }
        // Quantity 3 gives "3 x".
        String productQuantity = mDataSet.get(i).qUANTITY + " x";
        productsHolder.productQuantity.setText(productQuantity);
        productsHolder.productPrice.setText(tempPricewithCurrency);


        //load image
        if (mDataSet.get(i).iMAGE != null && !mDataSet.get(i).iMAGE.equals("")) {
            Picasso.get()
                    .load(mDataSet.get(i).iMAGE)
                    .placeholder(R.drawable.no_image_placeholder) //show a placeholder while we download the image
                    .into(productsHolder.productImage);
        } else {
            // Cancels any download still pending from this recycled view's earlier row, so a late
            // image cannot replace the placeholder.
            Picasso.get().cancelRequest(productsHolder.productImage);
            productsHolder.productImage.setImageResource(R.drawable.no_image_placeholder);
        }

        productsHolder.productDeliveryDate.setText(mDataSet.get(i).deliveryDate);

        // Holders are recycled, so without this the previous row's tags would stay and new ones
        // would pile up after them.
        productsHolder.tagsFlowLayout.removeAllViews();


        //tags
        for (int x = 0; x < mDataSet.get(i).tAGS.size(); x++) {

            try {
                // Parsing only validates; an unknown or null color string throws, and the caught
                // case writes a fallback color back into the tag so the later parseColor calls
                // cannot fail.
                Color.parseColor(mDataSet.get(i).tAGS.get(x).tEXT);
            } catch (Exception e) {
                mDataSet.get(i).tAGS.get(x).tEXT = "#ff3823";
            }
            try {
                Color.parseColor(mDataSet.get(i).tAGS.get(x).bACKGROUND);
            } catch (Exception e) {
                mDataSet.get(i).tAGS.get(x).bACKGROUND = "#ff3823";
            }

            ViewGroup.MarginLayoutParams params =
                    new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 5dp right margin separates adjacent chips.
            params.setMargins(0, 0, dip2px(mContext), 0);

            TextView newTagView = new TextView(mContext);

            newTagView.setPadding(
                    dip2px(mContext),
                    dip2px(mContext),
                    dip2px(mContext),
                    dip2px(mContext));
            newTagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            newTagView.setText(mDataSet.get(i).tAGS.get(x).tITLE);
            newTagView.setGravity(Gravity.CENTER_VERTICAL);
            newTagView.setLines(1);
            newTagView.setTextColor(Color.parseColor(mDataSet.get(i).tAGS.get(x).tEXT));

            // Called on each new tag view before it is added.
            Utilities.setViewForLocalChange(newTagView);

            //set background
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Radius 5 and stroke width 3 are raw pixels; no fill color is set, so the tag's
            // bACKGROUND value colors only the 3px border.
            gradientDrawable.setCornerRadius(5);
            gradientDrawable.setStroke(3, Color.parseColor(mDataSet.get(i).tAGS.get(x).bACKGROUND));

            // setBackground exists only from API 16, so older devices show tags with no border.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                newTagView.setBackground(gradientDrawable);
            }
            // Runs once per tag on the same layout, so a basket item with no tags never reaches
            // it.
            Utilities.setViewForLocalChange(productsHolder.tagsFlowLayout);

            productsHolder.tagsFlowLayout.addView(newTagView, params);
        }

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    //5dp to px
    private static int dip2px(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (5.0f * scale + 0.5f);
    }

}
