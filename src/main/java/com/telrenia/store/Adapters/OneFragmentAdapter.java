/*
 * Feeds a RecyclerView with offer products, turning each OffersCatModel into a card that shows its
 * prices, discount badge, countdown text and image, or into a progress footer when the item is
 * flagged as a loader. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout and onBindViewHolder fills the card and wires its buttons. Cart and wish-list
 * taps hand the item to the hosting MainACt, whose callbacks switch the card through the
 * showViewAs* helpers. Those helpers, together with the model's added-to-cart and
 * added-to-wish-list flags, decide which icon, spinner and clickable state a card shows on every
 * bind.
 */
package com.telrenia.store.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Fragments.OneFragment;
import com.telrenia.store.Models.FlashDealModel;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.main.MainACt.AddToCartListner;
import com.telrenia.store.activities.main.MainACt.AddToWishList;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.squareup.picasso.Picasso;

import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OneFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_FLASH = 3;
    /**
     * getItemViewType returns TYPE_FOOTER or TYPE_ITEM, and onCreateViewHolder inflates the footer
     * layout only for TYPE_FOOTER; any other type value gets an offer card.
     */
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_ITEM = 1;
    /**
     * Holds the activity passed to this adapter's constructor. Click handlers cast it to MainACt,
     * so the adapter must be built from a MainACt or those clicks throw ClassCastException.
     */
    Context mContext;
    Activity activity;
    CountDownTimer countDown;
    OneFragment fragment;
    UserPrefManager manager = UserPrefManager.getInstance();
    private Boolean click = true;
    private int firstVisibleItem;
    /**
     * Held by reference, not copied, so changes the caller makes to this list reach the adapter
     * once the caller notifies it.
     */
    private List<OffersCatModel> moviesList;
    /**
     * Starts at 0.0, which takes the smaller-text branch (<= 4.5) in onBindViewHolder and the
     * plain Picasso call rather than the branch for values above 8.
     */
    private Double screenPitch = 0.0d;
    private int totalItemCount;

    public class MyViewHolder extends ViewHolder {
        RelativeLayout backGroundLay;
        /**
         * Field initializers run after super(v) has set itemView, which is why they can look views
         * up from it; the constructor body runs after them, so timerImageView is already set when
         * it is hidden.
         */
        LinearLayout container = ((LinearLayout) this.itemView.findViewById(R.id.parentPanel));
        Button discountTextView = ((Button) this.itemView.findViewById(R.id.percentTextView));
        ImageView itemImageView = ((ImageView) this.itemView.findViewById(R.id.itemImageView));
        ProgressBar loadProgressBar = ((ProgressBar) this.itemView.findViewById(R.id.load_progress_bar));
        TextView oldPriceTextView = ((TextView) this.itemView.findViewById(R.id.offTextView));
        RelativeLayout outerColorLay;
        TextView priceMainTxt = ((TextView) this.itemView.findViewById(R.id.priceMainTxt));
        TextView priceTextView = ((TextView) this.itemView.findViewById(R.id.priceTextView));
        LinearLayout priceLayout;
        TextView productName;
        LinearLayout timerLayout = ((LinearLayout) this.itemView.findViewById(R.id.timerLayout));
        ImageView timerImageView = ((ImageView) this.itemView.findViewById(R.id.timerImageView));
        TextView timerTextView;
        ImageView btnAddToWish;
        RelativeLayout vAddToWish;

        /**
         * Looks up the remaining views by id and hides the timer icon until a bind decides
         * otherwise.
         */
        public MyViewHolder(View v) {
            super(v);
            this.timerImageView.setVisibility(View.GONE);
            this.priceLayout = (LinearLayout) this.itemView.findViewById(R.id.priceLayout);
            this.timerTextView = (TextView) this.itemView.findViewById(R.id.timerTextView);
            this.productName = (TextView) this.itemView.findViewById(R.id.productTitle);
            this.backGroundLay = (RelativeLayout) this.itemView.findViewById(R.id.backGroundLay);
            outerColorLay = (RelativeLayout) this.itemView.findViewById(R.id.outerColorLay);
            this.btnAddToWish = (ImageView) this.itemView.findViewById(R.id.ivAddToWishF);
            this.vAddToWish = (RelativeLayout) this.itemView.findViewById(R.id.vAddToWishF);
        }
    }

    public class OffersViewHolder extends ViewHolder {
        LinearLayout container = ((LinearLayout) this.itemView.findViewById(R.id.parentPanel));
        LinearLayout detailsContiner = ((LinearLayout) this.itemView.findViewById(R.id.details_container));
        Button discountTextView = ((Button) this.itemView.findViewById(R.id.percentTextView));
        FrameLayout frameLayout = ((FrameLayout) this.itemView.findViewById(R.id.frame_layout));
        LinearLayout llTodayDealsNDiscount;
        ProgressBar loadProgressBar = ((ProgressBar) this.itemView.findViewById(R.id.load_progress_bar));
        RelativeLayout backGroundLay;
        TextView oldPriceTextView = ((TextView) this.itemView.findViewById(R.id.offTextView));
        TextView priceMainTxt = ((TextView) this.itemView.findViewById(R.id.priceMainTxt));
        TextView priceTextView = ((TextView) this.itemView.findViewById(R.id.priceTextView));
        LinearLayout priceLayout = ((LinearLayout) this.itemView.findViewById(R.id.priceLayout));
        TextView productName;
        RelativeLayout timerLayout = ((RelativeLayout) this.itemView.findViewById(R.id.timerLayoutt));
        ImageView timerImageView = ((ImageView) this.itemView.findViewById(R.id.timerImageView));
        TextView timerTextView = ((TextView) this.itemView.findViewById(R.id.timerTextView));
        TextView tvPriceDiscountPercent;
        ImageView itemImageView;
        ImageView ivTodayDeals;
        private ImageView btnAddToWish;
        LinearLayout vAddToWish;
        ImageView buy;
        ProgressBar progressBar;
        LinearLayout buyLL;

        /**
         * Finds the card's views by id, including the image, buy button with its spinner,
         * wish-list toggle and discount badge, and starts with the timer icon hidden.
         */
        OffersViewHolder(View v) {
            super(v);
            this.itemImageView = (ImageView) this.itemView.findViewById(R.id.itemImageView_product);
            this.timerImageView.setVisibility(View.GONE);
            this.productName = (TextView) this.itemView.findViewById(R.id.productTitle);
            this.buy = (ImageView) this.itemView.findViewById(R.id.buyNow);
            this.progressBar = (ProgressBar) this.itemView.findViewById(R.id.progressBar);
            this.buyLL = (LinearLayout) this.itemView.findViewById(R.id.buttonLayout_buy);
            this.btnAddToWish = (ImageView) this.itemView.findViewById(R.id.ivAddToWish);
            this.vAddToWish = (LinearLayout) this.itemView.findViewById(R.id.vAddToWish);
            this.tvPriceDiscountPercent = (TextView) this.itemView.findViewById(R.id.tvPriceDiscountPercent);
            this.ivTodayDeals = (ImageView) this.itemView.findViewById(R.id.ivTodayDeals);
        }
    }

    public static class FooterHolder extends ViewHolder {
        FooterHolder(View v) {
            super(v);
        }
    }

    /**
     * Leaves fragment null, so an adapter built this way must not reach goToProductDetails, which
     * dereferences it.
     */
    public OneFragmentAdapter(Activity activity, List<OffersCatModel> moviesList, ArrayList<FlashDealModel> flashDeals) {
        this.moviesList = moviesList;
        mContext = activity;
        this.activity = activity;
    }

    /**
     * The only constructor that sets fragment, which goToProductDetails needs for its snackbar and
     * loading flag.
     */
    public OneFragmentAdapter(Activity activity, List<OffersCatModel> moviesList, ArrayList<FlashDealModel> flashDeals, OneFragment fragment) {
        this.moviesList = moviesList;
        mContext = activity;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Footer rows get the progress-bar layout; every other view type is inflated as an offer card.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        View view;
        ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(parentViewGroup.getContext());
        if (viewType == TYPE_FOOTER) {
            view = layoutInflater.inflate(R.layout.footer_product_progressbar, parentViewGroup, false);
            holder = new FooterHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.navigation_offers_adapter_layout, parentViewGroup, false);
            holder = new OffersViewHolder(view);
        }
        return holder;
    }

    /**
     * The id is the row's position, e.g. position 5 gives id 5, so an id follows the slot and not
     * the product in it.
     */
    public long getItemId(int position) {
        return position;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        
        // Footer rows need no data, so only the cast happens for them.
        if (holder.getItemViewType() == TYPE_FOOTER) {
            final FooterHolder footerHolder = (FooterHolder) holder;
        } else {
            final OffersViewHolder offersViewHolder = (OffersViewHolder) holder;
            // Both prices arrive as strings and are parsed with Double.parseDouble, so each
            // non-null price must be numeric or binding throws NumberFormatException.
            final OffersCatModel movie = this.moviesList.get(position);
            if (this.screenPitch <= 4.5d) {
                offersViewHolder.oldPriceTextView.setTextSize(12.0f);
                offersViewHolder.priceMainTxt.setTextSize(14.0f);
            }
            // Holders are recycled, so views hidden by an earlier bind are made visible again
            // before this item decides what to hide.
            offersViewHolder.priceLayout.setVisibility(View.VISIBLE);
            offersViewHolder.priceMainTxt.setVisibility(View.VISIBLE);
            offersViewHolder.oldPriceTextView.setVisibility(View.VISIBLE);
            if (movie.getNewPrice() != null) {
                offersViewHolder.priceMainTxt.setText(this.manager.getFormattedAmount(Double.valueOf(Double.parseDouble(movie.getNewPrice()))));
            } else {
                offersViewHolder.priceMainTxt.setVisibility(View.GONE);
            }
            if (movie.getOldPrice() != null) {
                offersViewHolder.oldPriceTextView.setText(this.manager.getFormattedAmount(Double.valueOf(Double.parseDouble(movie.getOldPrice()))));
            } else {
                offersViewHolder.oldPriceTextView.setVisibility(View.GONE);
            }
            offersViewHolder.productName.setText(movie.getName());
            // strike through the old price
            offersViewHolder.oldPriceTextView.setPaintFlags(offersViewHolder.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            offersViewHolder.progressBar.setVisibility(View.GONE);
            offersViewHolder.buy.setVisibility(View.VISIBLE);
            // Both prices are parsed again here only when neither is null, and each must then be
            // a numeric string. For example, old 200 and new 150 give a
            // discount of 0.25 and a percent of 25, which are only written to stdout.
            if (movie.getOldPrice() != null && movie.getNewPrice() != null) {
            double strikeFrom = Double.parseDouble(movie.getOldPrice());
            double finalPrice = Double.parseDouble(movie.getNewPrice());
            Double discount = new Double((strikeFrom - finalPrice) / strikeFrom);
            int discountPercent = (int) (discount.doubleValue() * 100.0d);
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Discount = ");
            stringBuilder.append(discount);
            stringBuilder.append(" TotalPrice = ");
            stringBuilder.append(strikeFrom);
            stringBuilder.append(" DiscountedPrice = ");
            stringBuilder.append(finalPrice);
            stringBuilder.append(" DiscountPercent = ");
            stringBuilder.append(discountPercent);
            printStream.println(stringBuilder.toString());
            DecimalFormat decimalFormat2 = new DecimalFormat();
            decimalFormat2.setMaximumFractionDigits(0);
            double v = (((Double.parseDouble(movie.getOldPrice()) - Double.parseDouble(movie.getNewPrice())) * 100.0d) / Double.parseDouble(movie.getOldPrice())) * -1.0d;
            if (v > 99.0d) {
                v = 99.0d;
            }
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(decimalFormat2.format(v));
            stringBuilder2.append(" %");
            stringBuilder2.toString();
            }

            // A null or "0" percentage hides the badge; any other value is shown as given, e.g.
            // "25" becomes " -25%".
            if (movie.getPercentage() != null) {
                if (movie.getPercentage().equalsIgnoreCase("0")) {
                    offersViewHolder.tvPriceDiscountPercent.setVisibility(View.GONE);
                } else {
                    offersViewHolder.tvPriceDiscountPercent.setVisibility(View.VISIBLE);
                    offersViewHolder.tvPriceDiscountPercent.setText(" -" + movie.getPercentage() + "%");
                }
            } else {
                offersViewHolder.tvPriceDiscountPercent.setVisibility(View.GONE);
            }
            offersViewHolder.tvPriceDiscountPercent.setTextSize(12.0f);
            offersViewHolder.tvPriceDiscountPercent.setTypeface(Typeface.DEFAULT_BOLD);
            // Runs after the first old-price pass and decides its final state: null or the exact
            // string "0" hides it, and anything else is formatted again and struck through.
            if (movie.getOldPrice() == null || movie.getOldPrice().equals("0")) {
                offersViewHolder.oldPriceTextView.setVisibility(View.GONE);
            } else {
                offersViewHolder.oldPriceTextView.setText(manager.getFormattedAmount(Double.valueOf(Double.parseDouble(movie.getOldPrice()))));
                offersViewHolder.oldPriceTextView.setPaintFlags(offersViewHolder.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Captures movie and position from this bind; the handler reads the list at the bound
            // position to pick the item it sends to MainACt.
            offersViewHolder.buyLL.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Records in the shared Constants field that the pending action is a cart add,
                    // before any check on the item.
                    Constants.CART_OR_WISH = "cart";
                    // Items already in the cart ignore the tap; otherwise the card shows the
                    // spinner until MainACt reports success, which locks the card as added, or
                    // failure, which restores the tappable cart icon.
                    if (!movie.isAddedToCart()) {
                        OneFragmentAdapter.this.showViewAsAddingToCart(offersViewHolder);
                        // Clears the flash flag on the list item itself before it is handed to
                        // MainACt.
                        OneFragmentAdapter.this.moviesList.get(position).setFlash(false);
                        ((MainACt) OneFragmentAdapter.this.mContext).addToCartFromOffersOne(OneFragmentAdapter.this.moviesList.get(position), new AddToCartListner() {
                            public void addedToCart() {
                                OneFragmentAdapter.this.showViewAsAddedToCart(offersViewHolder);
                            }

                            public void addToCartFailed() {
                                OneFragmentAdapter.this.showViewAsAddToCart(offersViewHolder);
                            }
                        });
                    }
                }
            });
            offersViewHolder.vAddToWish.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Marks the pending action as a wish-list add in the shared Constants field.
                    Constants.CART_OR_WISH = "wish";
                    if (!movie.isAddedToWishList()) {
                        ((MainACt) OneFragmentAdapter.this.mContext).addToWishListFromOffersOne(OneFragmentAdapter.this.moviesList.get(position), new AddToWishList() {
                            public void addedToWishList() {
                                OneFragmentAdapter.this.showViewAsAddedToWishList(offersViewHolder);
                            }

                            public void addToWishListFailed() {
                                OneFragmentAdapter.this.showViewAsAddToWishList(offersViewHolder);
                            }
                        });
                        // The filled heart is set right after the request is handed off, before
                        // either callback runs; a failure callback switches it back to the empty
                        // heart.
                        offersViewHolder.btnAddToWish.setImageDrawable(OneFragmentAdapter.this.mContext.getResources().getDrawable(R.drawable.ic_add_to_wish_on));
                    }
                }
            });
            // Reapplies cart and wish-list state from the model on every bind so a recycled card
            // never keeps another item's icons.
            if (movie.isAddedToCart()) {
                showViewAsAddedToCart(offersViewHolder);
            } else {
                showViewAsAddToCart(offersViewHolder);
            }
            if (movie.isAddedToWishList()) {
                showViewAsAddedToWishList(offersViewHolder);
            } else {
                showViewAsAddToWishList(offersViewHolder);
            }
            // Cleared first, then each part that is not exactly "00" is appended, e.g. hrs "02",
            // min "00", sec "15" gives "02" plus the hr string, a space, then "15" plus the sec
            // string.
            offersViewHolder.timerTextView.setText("");
            if (!movie.getHrs().equals("00")) {
                offersViewHolder.timerTextView.append(movie.getHrs() + mContext.getString(R.string.hr) + " ");
            }
            if (!movie.getMin().equals("00")) {
                offersViewHolder.timerTextView.append(movie.getMin() + mContext.getString(R.string.min) + " ");
            }
            if (!movie.getSec().equals("00")) {
                offersViewHolder.timerTextView.append(movie.getSec() + mContext.getString(R.string.sec));
            }
            // The timer icon, layout and text are shown or hidden together, by getShowTimer alone,
            // whatever text was built above.
            if (movie.getShowTimer()) {
                offersViewHolder.timerImageView.setVisibility(View.VISIBLE);
                offersViewHolder.timerLayout.setVisibility(View.VISIBLE);
                offersViewHolder.timerTextView.setVisibility(View.VISIBLE);
            } else {
                offersViewHolder.timerImageView.setVisibility(View.GONE);
                offersViewHolder.timerLayout.setVisibility(View.GONE);
                offersViewHolder.timerTextView.setVisibility(View.GONE);
            }
            // Only the exact empty string gets the local placeholder without a network load.
            if (movie.getImg().equals("")) {
                offersViewHolder.itemImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_image_placeholder));
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Cards are sized to half the screen width: on a 1080 px wide screen at density 3,
                // imageWidth is 540, the 6 dp margin is 18 px and the image height becomes 522.
                int imageWidth = displayMetrics.widthPixels / 2;
                float imageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, mContext.getResources().getDisplayMetrics());
                offersViewHolder.itemImageView.getLayoutParams().height = imageWidth - Math.round(imageMargin);
                if (this.screenPitch > 8.0d) {
                    // Picasso scales the bitmap to fit inside an imageWidth square, shows the
                    // placeholder while loading and on error, and skips the fade-in.
                    Picasso.get().load(movie.getImg()).resize(imageWidth, imageWidth).centerInside().placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).noFade().into(offersViewHolder.itemImageView);
                    offersViewHolder.itemImageView.setScaleType(ScaleType.CENTER_INSIDE);
                } else {
                    Picasso.get().load(movie.getImg()).resize(imageWidth, imageWidth).centerInside().placeholder(R.drawable.no_image_placeholder).error(R.drawable.no_image_placeholder).noFade().into(offersViewHolder.itemImageView);
                }

                // Raises the today-deals badge above the image view in the card's layout.
                offersViewHolder.ivTodayDeals.bringToFront();
            }


            // Opens product details for the item at the bound position, tagging the request with
            // source "Offers".
            offersViewHolder.detailsContiner.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(OneFragmentAdapter.this.mContext, ProductDetailsActivity.class);
                    intent.putExtra("source", "Offers");
                    intent.putExtra("product_id", OneFragmentAdapter.this.moviesList.get(position).getId());
                    OneFragmentAdapter.this.mContext.startActivity(intent);
                }
            });
        }

    }

    public int getItemCount() {
        return this.moviesList.size();
    }

    public int getItemViewType(int position) {
        // An item becomes the footer only when its position lies inside the list and its isLoader
        // flag is set; an empty list or an out-of-range position falls back to TYPE_ITEM.
        if (this.moviesList.size() <= 0 || this.moviesList.size() <= position || !this.moviesList.get(position).isLoader()) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    /**
     * Does nothing on an empty list; otherwise dismisses the fragment's snackbar if it is showing,
     * clears the fragment's loading flag and opens product details for the item at index, without
     * the "source" extra the card click adds.
     */
    private void goToProductDetails(int index, View v) {
        if (this.moviesList.size() > 0) {
            if (this.fragment.snackbar != null && this.fragment.snackbar.isShown()) {
                this.fragment.snackbar.dismiss();
            }
            this.fragment.loading = false;
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            intent.putExtra("product_id", this.moviesList.get(index).getId());
            this.activity.startActivity(intent);
            // Sets click back to true after the details screen has been started.
            this.click = true;
        }
    }

    /**
     * Idle wish-list state: tappable, spinner hidden, empty heart icon.
     */
    private void showViewAsAddToWishList(OffersViewHolder offersViewHolder) {
        offersViewHolder.vAddToWish.setClickable(true);
        offersViewHolder.progressBar.setVisibility(View.GONE);
        offersViewHolder.vAddToWish.setVisibility(View.VISIBLE);
        offersViewHolder.btnAddToWish.setImageResource(R.drawable.ic_add_to_wish_off);
    }

    /**
     * Sets the filled heart but leaves clickability as it was; the click handler's
     * isAddedToWishList check ignores taps on items already added.
     */
    private void showViewAsAddedToWishList(OffersViewHolder offersViewHolder) {
        offersViewHolder.progressBar.setVisibility(View.GONE);
        offersViewHolder.vAddToWish.setVisibility(View.VISIBLE);
        offersViewHolder.btnAddToWish.setImageResource(R.drawable.ic_add_to_wish_on);
    }

    /**
     * Added-to-cart state: the button stops taking taps and shows the active cart icon.
     */
    private void showViewAsAddedToCart(OffersViewHolder offersViewHolder) {
        offersViewHolder.buyLL.setClickable(false);
        offersViewHolder.progressBar.setVisibility(View.GONE);
        offersViewHolder.buy.setVisibility(View.VISIBLE);
        offersViewHolder.buy.setImageResource(R.drawable.ic_add_to_cart_active_48);
    }

    /**
     * Idle cart state: tappable again, spinner hidden and the plain cart icon shown, also used to
     * recover after a failed add.
     */
    private void showViewAsAddToCart(OffersViewHolder offersViewHolder) {
        offersViewHolder.buyLL.setClickable(true);
        offersViewHolder.progressBar.setVisibility(View.GONE);
        offersViewHolder.buy.setVisibility(View.VISIBLE);
        offersViewHolder.buy.setImageResource(R.drawable.ic_add_to_cart_48);
    }

    /**
     * In-progress state: hides the cart icon behind the spinner and blocks taps so the same add
     * cannot start twice.
     */
    private void showViewAsAddingToCart(OffersViewHolder offersViewHolder) {
        offersViewHolder.buyLL.setClickable(false);
        offersViewHolder.progressBar.setVisibility(View.VISIBLE);
        offersViewHolder.buy.setVisibility(View.GONE);
    }

    /**
     * From Android N (API 24) the configuration holds a locale list and its first entry is used;
     * older versions read the single locale field.
     */
    public Locale getCurrentLocale() {
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            return this.activity.getResources().getConfiguration().getLocales().get(0);
        }
        return this.activity.getResources().getConfiguration().locale;
    }
}
