/*
 * Feeds a RecyclerView with wish-list items, filling each row with the name, prices, discount text
 * and image, and wiring up its controls. Remove and add-to-cart taps hand the item to the
 * IWishListView listener, show the row's progress view and store the list size in the session.
 * Add-to-cart also broadcasts the cart count locally. Tapping the card opens product details for
 * the item's product id. The list is held by reference and can be swapped with setData, which does
 * not notify the RecyclerView.
 */
package com.telrenia.store.activities.wishlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.R;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.WishListHolder> {


    FireBaseRemoteConfigHelper appData;
    /**
     * Singleton whose cart count is read when add-to-cart is tapped.
     */
    DataManager manager = DataManager.getInstance();
    /**
     * Formats both prices with the item's currency code.
     */
    UserPrefManager managerUserPref = UserPrefManager.getInstance();
    /**
     * Backing list, shared by reference with whoever passed it in; getItemCount reads its size
     * directly.
     */
    private List<WishListModel.ITEM> data;
    private Context context;
    /**
     * Receives remove and add-to-cart requests; the adapter itself never changes the list.
     */
    IWishListView mListener;

    public WishListAdapter(Context context, List<WishListModel.ITEM> data, IWishListView mListener) {
        this.context = context;
        this.data = data;
        this.mListener = mListener;
        appData = AppController.getInstance().getFbLocalizeMap();
    }

    @Override
    public WishListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_wishlist_item_row, parent, false);
        WishListHolder vh = new WishListHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final WishListHolder holder, int position) {
        // Rows for null list entries are left with whatever content and listeners the recycled
        // holder already had.
        if (data != null && data.get(position) != null) {
            // Stored on the holder; the click listeners below read holder.item at the moment they
            // are tapped.
            holder.item = data.get(position);

            holder.tvItemName.setText(holder.item.getNAME());
            holder.tvItemPrice.setText(managerUserPref.getFormattedAmount(Double.valueOf(holder.item.getPRICES().getCURRENT()), holder.item.getPRICES().getCURRENCY()));

            // OR-ing in the strike-through flag keeps the view's other paint flags; the
            // struck-through text is the MSRP.
            holder.tvOffPrice.setPaintFlags(holder.tvOffPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvOffPrice.setText(managerUserPref.getFormattedAmount(Double.valueOf(holder.item.getPRICES().getMSRP()), holder.item.getPRICES().getCURRENCY()));

            // With zero fraction digits the percentage prints as a whole number, rounded by
            // DecimalFormat's default half-even mode.
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(0);

            double offerDiff = Double.valueOf(holder.item.getPRICES().getMSRP()) - Double.valueOf(holder.item.getPRICES().getCURRENT());
            // The ratio is negated. With MSRP 100 and current 80, offerDiff is 20 and offPer is
            // -20, which formats as "-20". With MSRP 100 and current 250, offPer is 150, and the
            // cap below turns it into 99.
            double offPer = (offerDiff / Double.valueOf(holder.item.getPRICES().getMSRP())) * 100f * -1;
            // Only values above 99 are capped; smaller and negative values pass through unchanged
            // before the localized off string is appended.
            String off_per_str = df.format(offPer > 99 ? 99 : offPer) + "% " + context.getResources().getString(R.string.off);
            holder.tvOfferPerc.setText(off_per_str);

            Picasso.get().load(holder.item.getPATH().getIMAGE()).into(holder.ivItemImage);

            // The image and the text of the remove control behave the same way; the size is stored
            // after the listener call, from the list as it stands at that moment.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onDeleteItemFromWIshList(holder.item);
                    holder.vProgressPerItem.setVisibility(View.VISIBLE);
                    if (data != null) {
                        SessionManager.getInstance().setWishListCount(data.size());
                    }
                }
            });
            holder.tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onDeleteItemFromWIshList(holder.item);
                    holder.vProgressPerItem.setVisibility(View.VISIBLE);
                    if (data != null) {
                        SessionManager.getInstance().setWishListCount(data.size());
                    }
                }
            });

            holder.tvAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mListener.addToCartFromWishList(holder.item, true);
                    holder.vProgressPerItem.setVisibility(View.VISIBLE);
                    if (data != null) {
                        SessionManager.getInstance().setWishListCount(data.size());
                    }
                    // Tells local receivers of the "custom-message" action the cart count, as a
                    // string, read right after the add-to-cart request is handed to the listener.
                    Intent intent = new Intent("custom-message");
                    intent.putExtra("quantity", String.valueOf(manager.getCartCount()));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });

            holder.ivAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mListener.addToCartFromWishList(holder.item, true);
                    holder.vProgressPerItem.setVisibility(View.VISIBLE);
                    if (data != null) {
                        SessionManager.getInstance().setWishListCount(data.size());
                    }
                    Intent intent = new Intent("custom-message");
                    intent.putExtra("quantity", String.valueOf(manager.getCartCount()));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });

            holder.cardViewWishList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any exception while starting the activity is printed, so the tap does not
                    // crash the app.
                    try {
                        Intent intent;
                        intent = new Intent(context, ProductDetailsActivity.class);
                        intent.putExtra("source", "WishList");
                        // The product id is passed as a string, together with "WishList" as the
                        // source.
                        intent.putExtra("product_id", String.valueOf(holder.item.getPRODUCTID()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The dot progress bar is restyled on every bind with five dots in an orange-to-red
            // gradient.
            holder.totalProgress.changeStartColor(context.getResources().getColor(R.color.orange_track));
            holder.totalProgress.changeEndColor(context.getResources().getColor(R.color.red_buy));
            holder.totalProgress.changeDotAmount(5);
            holder.totalProgress.changeAnimationTime(200); //Animation time of moving the dot.
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Swaps the list reference only; rows refresh only after a notify call on the adapter.
     */
    void setData(List<WishListModel.ITEM> data) {
        this.data = data;
    }

    class WishListHolder extends RecyclerView.ViewHolder {

        /**
         * Item bound by the most recent onBindViewHolder call; the click listeners read it when
         * tapped.
         */
        WishListModel.ITEM item;

        @BindView(R.id.btnAddToCart)
        LinearLayout btnAddToCart;
        @BindView(R.id.tvAddToCart)
        TextView tvAddToCart;
        @BindView(R.id.ivAddToCart)
        ImageView ivAddToCart;
        @BindView(R.id.tvItemPrice)
        TextView tvItemPrice;
        @BindView(R.id.tvOffPrice)
        TextView tvOffPrice;
        @BindView(R.id.tvOfferPercentage)
        TextView tvOfferPerc;
        @BindView(R.id.product_name_tv)
        TextView tvItemName;
        @BindView(R.id.ivItemImage)
        ImageView ivItemImage;
        @BindView(R.id.remove_btn)
        LinearLayout remove_btn;
        @BindView(R.id.ivRemove)
        ImageView ivRemove;
        @BindView(R.id.tvRemove)
        TextView tvRemove;
        @BindView(R.id.vProgressPerItem)
        View vProgressPerItem;
        @BindView(R.id.total_progress)
        DotProgressBar totalProgress;
        @BindView(R.id.card_view)
        RelativeLayout cardViewWishList;
        @BindView(R.id.ll_out_of_stock)
        LinearLayout llOutOfStock;


        public WishListHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated view binding; a missing or mistyped
            // view throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
