/*
 * Binds product search hits into grid or list cards that show an image, a title, prices and a
 * discount, with cart and wishlist buttons. The grid/list flag decides which layout a new holder
 * inflates. Because every position is its own view type, a holder is built per position and reused
 * only for that position. Each bind reads the hit, fills a missing image URL from a random CDN
 * base and sizes the image from the screen width. It also wires clicks that hand the hit back to
 * the onItemSelectionInterface listener, which decides whether the cart spinner appears.
 */
package com.telrenia.store.activities.search.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.search.AlgoliaModelResult;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private ArrayList<AlgoliaModelResult.Hit> items;
    private List<AwokProduct> moviesList;
    private boolean isGrid;
    private Activity context;
    private String userCurrency;
    private onItemSelectionInterface mListener;
    private ArrayList<String> cdnUrls;
    private boolean addToCartEnabled;

    public SearchResultAdapter(ArrayList<AlgoliaModelResult.Hit> items, boolean isGrid, onItemSelectionInterface listener, ArrayList<String> cdnUrls, boolean addToCartEnabled, Activity context) {
        this.items = items;
        this.isGrid = isGrid;
        // The currency code is read once here, and every price lookup below keys into the hit's
        // msrp and price maps with it, so a later change of preference is not seen by this
        // adapter.
        this.userCurrency = UserPrefManager.getInstance().getUsersCurrencyCode();
        this.mListener = listener;
        this.cdnUrls = cdnUrls;
        this.addToCartEnabled = addToCartEnabled;
        this.context = context;
    }

    /**
     * Only updates the flag; holders already inflated keep their layout, and only holders created
     * afterwards use the other row layout.
     */
    public void changeView(boolean isGrid) {
        this.isGrid = isGrid;
    }

    @NonNull
    @Override
    public SearchResultAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isGrid) {
            return new SearchResultAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_result_grid_row, parent, false));
        } else {
            return new SearchResultAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_result_list_row, parent, false));
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items shift.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row a distinct view type, so RecyclerView never hands one
     * row's holder to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultAdapter.ViewHolder holder, int position) {
        final AlgoliaModelResult.Hit temp = items.get(holder.getAdapterPosition());
        holder.txtTitle.setText(temp.name);
        // A missing image URL is built from a randomly chosen CDN base, the hit's image path and a
        // fixed 256x256 file name. It is stored on the hit so later binds reuse the same host. An
        // empty cdnUrls list makes nextInt throw IllegalArgumentException.
        if ((temp.imageUrl == null) && (cdnUrls != null)) {
            int index = new Random().nextInt(cdnUrls.size());
            temp.imageUrl = cdnUrls.get(index) + temp.image + "/default-256x256.jpg";
        }
        System.out.println( "Image URL " + temp.imageUrl);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The target square is half the screen width in grid mode and a third in list mode; a 1080
        // px wide screen gives 540 or 360 px.
        int sizeInPX = displayMetrics.widthPixels;
        if (isGrid) {
            sizeInPX /= 2;
        } else {
            sizeInPX /= 3;
        }
        float pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, context.getResources().getDisplayMetrics());

        // In grid mode the view height is shortened by 26 dp, for example 540 - 78 = 462 px at
        // density 3, while Picasso still resizes to the full square and centerInside scales it to
        // fit.
        holder.imageView.getLayoutParams().height = isGrid ? sizeInPX - Math.round(pixel) : sizeInPX;
        Picasso.get()
                .load(temp.imageUrl)
                .centerInside()
                .resize(sizeInPX, sizeInPX)
                .placeholder(R.drawable.no_image_placeholder)
                .error(R.drawable.no_image_placeholder)
                .noFade()
                .into(holder.imageView);


        // The old price is struck through here, but the combined check below has the final say on
        // the visibility of both the old price and the discount.
        if (temp.msrp.get(userCurrency) != null) {
            holder.txtOldPrice.setText(UserPrefManager.getInstance().getFormattedAmount(temp.msrp.get(userCurrency)));
            holder.txtOldPrice.setPaintFlags(holder.txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.txtOldPrice.setVisibility(View.INVISIBLE);
        }
        if (temp.price.get(userCurrency) != null) {
            holder.txtNewPrice.setVisibility(View.VISIBLE);
            holder.txtNewPrice.setText(UserPrefManager.getInstance().getFormattedAmount(temp.price.get(userCurrency)));
        } else {
            holder.txtNewPrice.setVisibility(View.INVISIBLE);
        }
        // The discount appears only when both prices exist and differ; equal prices hide both the
        // badge and the struck price, since there is nothing to compare.
        if ((temp.msrp.get(userCurrency) != null) && (temp.price.get(userCurrency) != null)) {
            if (temp.msrp.get(userCurrency).equals(temp.price.get(userCurrency))) {
                holder.txtDiscount.setVisibility(View.INVISIBLE);
                holder.txtOldPrice.setVisibility(View.INVISIBLE);
            } else {
                Double msrpPrice = temp.msrp.get(userCurrency);
                Double price = temp.price.get(userCurrency);
                holder.txtOldPrice.setVisibility(View.VISIBLE);
                holder.txtDiscount.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(0);
                // The percentage is negated so a markdown reads as negative: msrp 200 and price
                // 150 give (50 / 200) * 100 * -1 = -25, shown as "-25 %" with no decimals, and any
                // value above 99 is shown as 99.
                Double value = ((msrpPrice - price) / msrpPrice) * 100 * -1;
                String percentage = (value > 99) ? df.format(99) : df.format(value);
                percentage += " %";
                holder.txtDiscount.setText(percentage);
            }
        } else {
            holder.txtDiscount.setVisibility(View.INVISIBLE);
            holder.txtOldPrice.setVisibility(View.INVISIBLE);
        }
        // The listener captures this bind's hit, so a recycled holder gets a fresh listener on
        // every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(temp);
            }
        });
        // With cart disabled the button area keeps its space but is invisible; otherwise each bind
        // resets the spinner and icon from any earlier pending state.
        if (!addToCartEnabled) {
            holder.addToCartLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.txtBuy.setVisibility(View.VISIBLE);
            holder.addToCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shared CART_OR_WISH flag is set before the added check, so it records
                    // the last tapped button even when the item is already in the cart.
                    Constants.CART_OR_WISH = "cart";
                    if (temp.added) {
                        return;
                    }
                    // The listener's return value decides whether a request is pending: true
                    // disables the button and swaps the icon for the spinner until the row is
                    // rebound.
                    if (mListener.onAddToCartClick(temp, holder.getAdapterPosition())) {
                        holder.addToCartLayout.setClickable(false);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.txtBuy.setVisibility(View.GONE);
                    }
                }
            });
            if (temp.added) {
                holder.txtBuy.setImageResource(R.drawable.ic_add_to_cart_active_48);
            } else {
                holder.txtBuy.setImageResource(R.drawable.ic_add_to_cart_48);
            }
        }
        holder.vAddToWish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.CART_OR_WISH = "wish";
                // Already wished items ignore taps; the listener's return value is not used, so
                // the heart icon changes only when the row is rebound with addedWish set.
                if (temp.addedWish) {
                    return;
                }
                mListener.onAddToWishClick(temp, holder.getAdapterPosition());
            }
        });

        if (temp.addedWish) {
            holder.btnAddToWish.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_to_wish_on));
        } else {
            holder.btnAddToWish.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_to_wish_off));
        }
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Implemented by the host screen; a true result from onAddToCartClick puts the row into its
     * loading state, and the result of onAddToWishClick is not read by this adapter.
     */
    public interface onItemSelectionInterface {
        boolean onAddToCartClick(AlgoliaModelResult.Hit hit, int position);

        boolean onAddToWishClick(AlgoliaModelResult.Hit hit, int position);

        void onItemClick(AlgoliaModelResult.Hit hit);
    }

    private boolean favouriteCheck = false;

    /**
     * Caches the row's views by id once per inflated layout; the grid and list layouts both need
     * every id looked up here, since a missing id leaves that field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imageView;
        TextView txtOldPrice;
        TextView txtNewPrice;
        TextView txtDiscount;
        LinearLayout addToCartLayout;
        ImageView txtBuy;
        ImageView btnAddToWish;
        RelativeLayout vAddToWish;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.img);
            txtOldPrice = itemView.findViewById(R.id.old_price_txt);
            txtNewPrice = itemView.findViewById(R.id.new_price_txt);
            txtDiscount = itemView.findViewById(R.id.discount_txt);
            addToCartLayout = itemView.findViewById(R.id.add_to_cart_btn);
            this.txtBuy = itemView.findViewById(R.id.buyNow);
            progressBar = itemView.findViewById(R.id.progressBar);
            this.btnAddToWish = itemView.findViewById(R.id.ivAddToWishF);
            this.vAddToWish = itemView.findViewById(R.id.vAddToWishF);
        }
    }

}
