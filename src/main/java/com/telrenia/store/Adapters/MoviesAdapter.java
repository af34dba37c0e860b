/*
 * Binds a list of offer items into RecyclerView product cards, with a progress footer for rows
 * flagged as loaders. onCreateViewHolder picks a layout from getItemViewType, and onBindViewHolder
 * fills price, discount, coupon and image views and wires the cart, wish-list and details taps.
 * Cart and wish taps hand the item to the hosting MainACt, whose callbacks move the card between
 * the show-view helper states. Those helpers decide the visibility of the card's progress bar and
 * buy icon. Taps also write the static Constants.CART_OR_WISH before any request is made.
 */
package com.telrenia.store.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Fragments.OneFragment;
import com.telrenia.store.Models.FlashDealModel;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder inflates the footer layout
     * only for TYPE_FOOTER and the product card layout for every other value.
     */
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FLASH = 3;
    /**
     * Each adapter keeps its own activity as its context.
     */
    Context mContext;
    /**
     * Read only by goToProductDetails, which dismisses its snackbar and clears its loading flag
     * before opening details.
     */
    OneFragment fragment;
    Activity activity;
    CountDownTimer countDown;
    UserPrefManager manager = UserPrefManager.getInstance();
    /**
     * Backing list for getItemCount, getItemViewType and binding; click handlers also read it by
     * adapter position, so it must still hold the item at that index when a tap arrives.
     */
    private List<OffersDataModel.ITEM> itemsList;
    private List<OffersCatModel> moviesList;
    private int firstVisibleItem, totalItemCount;
    private Boolean click = true;
    /**
     * Compared in onBindViewHolder: at or below 4.5 the price texts shrink to 11, and above 8 the
     * product image also gets CENTER_INSIDE scaling.
     */
    private Double screenPitch = 0.0;

    /**
     * Stores the offer items and the activity both as the context and as the window source used
     * for measuring the screen; click handlers cast mContext to MainACt, so cart and wish taps
     * need that activity to be a MainACt.
     */
    public MoviesAdapter(Activity mContext, List<OffersDataModel.ITEM> moviesList, ArrayList<FlashDealModel> flashDealModelsItems) {
        this.itemsList = moviesList;
        this.mContext = mContext;
        activity = mContext;
    }

    /**
     * Stores the category list read by goToProductDetails, along with the fragment whose snackbar
     * and loading flag that method updates.
     */
    public MoviesAdapter(Activity mContext, List<OffersCatModel> moviesList, ArrayList<FlashDealModel> flashDealModelsItems, OneFragment fra) {
        this.moviesList = moviesList;
        this.mContext = mContext;
        activity = mContext;
        fragment = fra;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A loader row gets the progress-bar footer; every other row, including out-of-range
        // positions, gets a product card.
        if (viewType == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.footer_product_progressbar, parent, false);
            holder = new FooterHolder(view);
        } else {
            view = inflater.inflate(R.layout.new_main_home_layout, parent, false);

            holder = new OffersViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer rows carry no data, so nothing is bound for them.
        if (holder.getItemViewType() == TYPE_FOOTER) {
            FooterHolder footerHolder = (FooterHolder) holder;
        } else {
            final OffersViewHolder mainholder = (OffersViewHolder) holder;
            final OffersDataModel.ITEM movies = itemsList.get(position);
            // Coupon text shows only when it is non-null and non-empty; both other cases hide the
            // view so a recycled card does not keep the previous item's message.
            if (movies.getcOUPONMSG() != null) {
                if (!movies.getcOUPONMSG().isEmpty()) {
                    mainholder.coupanMsgTv.setVisibility(View.VISIBLE);
                    mainholder.coupanMsgTv.setText(movies.getcOUPONMSG());

                } else
                    mainholder.coupanMsgTv.setVisibility(View.GONE);
            } else {
                mainholder.coupanMsgTv.setVisibility(View.GONE);
            }
            if (screenPitch <= 4.5) {
                mainholder.oldPriceTextView.setTextSize(11);
                mainholder.priceMainTxt.setTextSize(11);

            }
            // Views are forced visible first because a recycled holder may have had them hidden by
            // a previous item; the null checks below hide them again as needed.
            mainholder.priceLayout.setVisibility(View.VISIBLE);
            mainholder.priceMainTxt.setVisibility(View.VISIBLE);
            mainholder.oldPriceTextView.setVisibility(View.VISIBLE);
            if (movies.getPRICES().getPRICENEW() != null) {
                mainholder.priceMainTxt.setText(movies.getPRICES().getPRICENEW().toString() + UserPrefManager.getInstance().getUsersCurrencySymbol());
            } else
                mainholder.priceMainTxt.setVisibility(View.GONE);


            if (movies.getPRICES().getPRICEOLD() != null) {
                mainholder.oldPriceTextView.setText(movies.getPRICES().getPRICEOLD().toString() + UserPrefManager.getInstance().getUsersCurrencySymbol());
            } else
                mainholder.oldPriceTextView.setVisibility(View.GONE);

            mainholder.productName.setText(movies.getNAME());
            mainholder.oldPriceTextView.setPaintFlags(mainholder.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mainholder.progressBar.setVisibility(View.GONE);
            mainholder.buy.setVisibility(View.VISIBLE);
            // A percent whose intValue() is 0 hides the badge; for example a percent of 15 shows
            // as " -15%".
            if (movies.getPRICES().getPERCENT() != null) {
                if (movies.getPRICES().getPERCENT().intValue() == 0) {
                    mainholder.tvPriceDiscountPercent.setVisibility(View.GONE);
                } else {
                    mainholder.tvPriceDiscountPercent.setVisibility(View.VISIBLE);
                    mainholder.tvPriceDiscountPercent.setText(" -" + movies.getPRICES().getPERCENT() + "%");
                }
            } else {
                mainholder.tvPriceDiscountPercent.setVisibility(View.GONE);
            }
            mainholder.tvPriceDiscountPercent.setTextSize(12);
            mainholder.tvPriceDiscountPercent.setTypeface(Typeface.DEFAULT_BOLD);

            if (movies.isAddedToCart()) {
                showViewAsAddedToCart(mainholder);
            } else {
                showViewAsAddToCart(mainholder);
            }
            if (movies.isAddedToWishList()) {
                showViewAsAddedToWishList(mainholder);
            } else {
                showViewAsAddToWishList(mainholder);
            }

            // This later check decides the final old-price state: a null or zero old price hides
            // it, otherwise the text and strike-through are set again, overriding the earlier
            // branch.
            if (movies.getPRICES().getPRICEOLD() == null || movies.getPRICES().getPRICEOLD().intValue() == 0) {
                mainholder.oldPriceTextView.setVisibility(View.GONE);
            } else {
                mainholder.oldPriceTextView.setText(movies.getPRICES().getPRICEOLD().toString() + UserPrefManager.getInstance().getUsersCurrencySymbol());
                mainholder.oldPriceTextView.setPaintFlags(mainholder.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            mainholder.buyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static flag is written before the early return, so it changes even when
                    // the tap does nothing else.
                    Constants.CART_OR_WISH = "cart";
                    if (movies.isAddedToCart()) {
                        // this product is already added to cart
                        return;
                    }
                    // Shows the spinner and disables the button until MainACt calls back;
                    // addedToCart shows the active icon, and addToCartFailed restores the
                    // clickable add state.
                    showViewAsAddingToCart(mainholder);

                    itemsList.get(position).setFlash(false);
                    ((MainACt) mContext).addToCartFromOffers(itemsList.get(position), new MainACt.AddToCartListner() {
                        @Override
                        public void addedToCart() {
                            showViewAsAddedToCart(mainholder);
                        }

                        @Override
                        public void addToCartFailed() {
                            showViewAsAddToCart(mainholder);
                        }
                    });
                }
            });
            mainholder.vAddToWish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with the cart tap, the flag is set before the already-added check.
                    Constants.CART_OR_WISH = "wish";
                    if (movies.isAddedToWishList()) {
                        // this product is already in the wish list
                        return;
                    }
                    ((MainACt) mContext).addToWishListFromOffers(itemsList.get(position), new MainACt.AddToWishList() {
                        @Override
                        public void addedToWishList() {
                            showViewAsAddedToWishList(mainholder);
                        }

                        @Override
                        public void addToWishListFailed() {
                            showViewAsAddToWishList(mainholder);
                        }
                    });
                    // The filled wish icon is set right after the request is handed to MainACt,
                    // without waiting for a callback; addToWishListFailed sets the empty icon
                    // again through showViewAsAddToWishList.
                    mainholder.btnAddToWish.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_add_to_wish_on));
                }
            });
            if (movies.isAddedToCart()) {
                // this product is already added to cart
                showViewAsAddedToCart(mainholder);
            } else {
                showViewAsAddToCart(mainholder);
            }
            if (movies.isAddedToWishList()) {
                showViewAsAddedToWishList(mainholder);
            } else {
                showViewAsAddToWishList(mainholder);
            }

            // Cleared on every bind so a recycled card never shows another item's timer text.
            mainholder.timerTextView.setText("");

            // Both a missing image and an empty source show the placeholder; cancelRequest stops
            // any Picasso load still pending for this recycled ImageView, so an older image cannot
            // land on top of it.
            if (movies.getIMAGE() != null && movies.getIMAGE().getSRC() != null) {
                if (movies.getIMAGE().getSRC().equals("")) {
                    Picasso.get().cancelRequest(mainholder.itemImageView);
                    mainholder.itemImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_image_placeholder));
                } else {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // The image is sized from half the screen width minus 6dp. For example, 1080
                    // pixels at density 3 gives screenWidth 540 and 6dp as 18 pixels, so the view
                    // height is 522 while Picasso resizes to fit within 540 by 540.
                    int screenWidth = (displayMetrics.widthPixels) / 2;

                    float dp = 6f;

                    float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
                    int hightpixels = Math.round(pixels);

                    mainholder.itemImageView.getLayoutParams().height = screenWidth - hightpixels;
                    // Both branches load the image the same way; only the branch above 8 also sets
                    // the view's scale type to CENTER_INSIDE.
                    if (screenPitch > 8) {
                        Picasso.get().load(movies.getIMAGE().getSRC()).
                                resize(screenWidth, screenWidth).
                                centerInside().placeholder(R.drawable.no_image_placeholder)
                                .error(R.drawable.no_image_placeholder)
                                .noFade()
                                .into(mainholder.itemImageView);
                        mainholder.itemImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        Picasso.get().load(movies.getIMAGE().getSRC()).
                                resize(screenWidth, screenWidth).
                                centerInside().placeholder(R.drawable.no_image_placeholder)
                                .error(R.drawable.no_image_placeholder)
                                .noFade()
                                .into(mainholder.itemImageView);
                    }

                    // Raises the deals badge above the image inside their shared parent so the
                    // loaded image does not cover it.
                    mainholder.ivTodayDeals.bringToFront();
                }
            } else {
                Picasso.get().cancelRequest(mainholder.itemImageView);
                mainholder.itemImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_image_placeholder));
            }
            mainholder.detailsContiner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens product details with the source tag "Offers" and the id of the item at
                    // the bound position.
                    Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                    intent.putExtra("source", "Offers");
                    intent.putExtra("product_id", itemsList.get(position).getID());
                    mContext.startActivity(intent);
                }
            });
        }

    }


    @Override
    public int getItemCount() {

        // Loader rows count as items, so the footer takes up one position in this count.
        return itemsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids follow positions rather than products.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an in-range item flagged as a loader becomes a footer; an empty list or an
        // out-of-range position falls back to TYPE_ITEM.
        if (itemsList.size() > 0) {
            if (itemsList.size() > position) {
                if (itemsList.get(position).isLoader())
                    return TYPE_FOOTER;
                else
                    return TYPE_ITEM;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Works only when the category list has entries: it dismisses the fragment's snackbar if it is
     * showing, clears the fragment's loading flag, opens details for the category at pos, and sets
     * click back to true.
     */
    private void goToProductDetails(int pos, View v) {
        if (moviesList.size() > 0) {
            if (fragment.snackbar != null) {
                if (fragment.snackbar.isShown()) {
                    fragment.snackbar.dismiss();
                }
            }
            fragment.loading = false;
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            intent.putExtra("product_id", moviesList.get(pos).getId());
            activity.startActivity(intent);
            click = true;
        }
    }

    /**
     * Holds the view references for the timer card layout; the timer icon is hidden as soon as the
     * holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productName, timerTextView;
        TextView priceTextView, priceMainTxt, oldPriceTextView;
        Button discountTextView;
        ProgressBar loadProgressBar;
        ImageView itemImageView, timerImageView, btnAddToWish;


        LinearLayout  timerLayout;
        LinearLayout priceLayout, container;
        RelativeLayout vAddToWish;
        RelativeLayout backGroundLay, outerColorLay;

        public MyViewHolder(View view) {
            super(view);
            priceTextView = itemView.findViewById(R.id.priceTextView);
            priceMainTxt = itemView.findViewById(R.id.priceMainTxt);
            oldPriceTextView = itemView.findViewById(R.id.offTextView);
            discountTextView = itemView.findViewById(R.id.percentTextView);
            loadProgressBar = itemView.findViewById(R.id.load_progress_bar);
            itemImageView = itemView.findViewById(R.id.itemImageView);
            container = itemView.findViewById(R.id.parentPanel);
            priceLayout = itemView.findViewById(R.id.priceLayout);
            timerLayout = itemView.findViewById(R.id.timerLayout);
            productName = itemView.findViewById(R.id.productTitle);
            timerTextView = itemView.findViewById(R.id.timerTextView);
            timerImageView = itemView.findViewById(R.id.timerImageView);
            timerImageView.setVisibility(View.GONE);
            backGroundLay = itemView.findViewById(R.id.backGroundLay);
            outerColorLay = itemView.findViewById(R.id.outerColorLay);
            btnAddToWish = itemView.findViewById(R.id.ivAddToWishF);
            vAddToWish = itemView.findViewById(R.id.vAddToWishF);
        }
    }

    /**
     * Caches every view that onBindViewHolder and the show-view helpers change, so each bind
     * avoids new findViewById lookups.
     */
    public class OffersViewHolder extends RecyclerView.ViewHolder {
        TextView productName, priceTextView, priceMainTxt, oldPriceTextView, tvPriceDiscountPercent;
        Button discountTextView;
        ProgressBar progressBar, loadProgressBar;
        ImageView buy, itemImageView, timerImageView, ivTodayDeals;
        private ImageView btnAddToWish;
        LinearLayout buyLL, llTodayDealsNDiscount;
        RelativeLayout timerLayout;
        FrameLayout frameLayout;
        LinearLayout detailsContiner, priceLayout, container;
        RelativeLayout backGroundLay;
        TextView timerTextView;
        TextView coupanMsgTv;
        LinearLayout vAddToWish;

        OffersViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.frame_layout);
            detailsContiner = itemView.findViewById(R.id.details_container);
            priceTextView = itemView.findViewById(R.id.priceTextView);
            priceMainTxt = itemView.findViewById(R.id.priceMainTxt);
            oldPriceTextView = itemView.findViewById(R.id.offTextView);
            discountTextView = itemView.findViewById(R.id.percentTextView);
            loadProgressBar = itemView.findViewById(R.id.load_progress_bar);
            itemImageView = itemView.findViewById(R.id.itemImageView_product);
            container = itemView.findViewById(R.id.parentPanel);
            timerLayout = itemView.findViewById(R.id.timerLayoutt);
            priceLayout = itemView.findViewById(R.id.priceLayout);
            timerTextView = itemView.findViewById(R.id.timerTextView);
            timerImageView = itemView.findViewById(R.id.timerImageView);
            // The timer icon starts hidden, and bind never makes it visible again.
            timerImageView.setVisibility(View.GONE);
            productName = itemView.findViewById(R.id.productTitle);
            buy = itemView.findViewById(R.id.buyNow);
            progressBar = itemView.findViewById(R.id.progressBar);
            buyLL = itemView.findViewById(R.id.buttonLayout_buy);
            btnAddToWish = itemView.findViewById(R.id.ivAddToWish);
            vAddToWish = itemView.findViewById(R.id.vAddToWish);
            tvPriceDiscountPercent = itemView.findViewById(R.id.tvPriceDiscountPercent);
            ivTodayDeals = itemView.findViewById(R.id.ivTodayDeals);
            coupanMsgTv = itemView.findViewById(R.id.couponMsgTv);
        }
    }

    /**
     * Holds no view references because footer rows are never bound with data.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View footerView) {
            super(footerView);
        }
    }

    /**
     * Resting wish state: clickable, with the empty heart shown. The progress bar is the same view
     * the cart states use, so calling this also hides a cart spinner.
     */
    private void showViewAsAddToWishList(final OffersViewHolder mainholder) {

        mainholder.vAddToWish.setClickable(true);
        mainholder.progressBar.setVisibility(View.GONE);
        mainholder.vAddToWish.setVisibility(View.VISIBLE);

        mainholder.btnAddToWish.setImageResource(R.drawable.ic_add_to_wish_off);

    }

    /**
     * Shows the filled heart but leaves the wish view's clickable flag as it was; repeat taps are
     * turned away by the isAddedToWishList check in the tap handler.
     */
    private void showViewAsAddedToWishList(final OffersViewHolder mainholder) {

        mainholder.progressBar.setVisibility(View.GONE);
        mainholder.vAddToWish.setVisibility(View.VISIBLE);

        mainholder.btnAddToWish.setImageResource(R.drawable.ic_add_to_wish_on);
    }

    /**
     * Final cart state: the button is disabled and the active cart icon is shown.
     */
    private void showViewAsAddedToCart(final OffersViewHolder mainholder) {

        mainholder.buyLL.setClickable(false);
        mainholder.progressBar.setVisibility(View.GONE);
        mainholder.buy.setVisibility(View.VISIBLE);
        mainholder.buy.setImageResource(R.drawable.ic_add_to_cart_active_48);
    }

    /**
     * Resting cart state: clickable, with the plain cart icon shown and the spinner hidden.
     */
    private void showViewAsAddToCart(final OffersViewHolder mainholder) {

        mainholder.buyLL.setClickable(true);
        mainholder.progressBar.setVisibility(View.GONE);
        mainholder.buy.setVisibility(View.VISIBLE);
        mainholder.buy.setImageResource(R.drawable.ic_add_to_cart_48);

    }

    /**
     * In-flight cart state: the icon is hidden behind the spinner and the button is disabled, so a
     * second tap cannot send a duplicate request.
     */
    private void showViewAsAddingToCart(final OffersViewHolder mainholder) {

        mainholder.buyLL.setClickable(false);
        mainholder.progressBar.setVisibility(View.VISIBLE);
        mainholder.buy.setVisibility(View.GONE);
    }

    /**
     * On API 24 and above it returns the first locale in the activity's configuration locale list;
     * older versions read the single locale field.
     */
    public Locale getCurrentLocale() {
        Locale localeObj = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            localeObj = activity.getResources().getConfiguration().getLocales().get(0);
        } else {
            localeObj = activity.getResources().getConfiguration().locale;
        }
        return localeObj;
    }

}
