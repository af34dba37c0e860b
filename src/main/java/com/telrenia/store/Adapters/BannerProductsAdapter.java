/*
 * Shows a grid of banner products, one card per ITEM, with the prices, discount badge, image and
 * buttons for cart, wish list and details. onBindViewHolder fills each recycled card from its item
 * and sets click listeners. Cart and wish-list taps go to the hosting BannerProductsActivity,
 * which reports back through listener callbacks. The showViewAs helpers switch the card between
 * its states and share one progress bar. Before each add request, the tap handlers write
 * Constants.CART_OR_WISH, a static shared across the app.
 */
package com.telrenia.store.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.BannerProducts.ITEM;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.BannerProductsActivity;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BannerProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ITEM> bannerProductsList;
    private Double screenPitch = 0D;
    public static final int TYPE_ITEM = 1;
    Context mContext;
    Activity activity;
    /**
     * Shared preference manager, used here only to turn both prices into display strings.
     */
    UserPrefManager manager = UserPrefManager.getInstance();

    /**
     * The same Activity is kept twice: as a Context for resources and as an Activity for screen
     * metrics and starting screens. The click handlers cast it to BannerProductsActivity, so a tap
     * throws ClassCastException if any other activity is passed.
     */
    public BannerProductsAdapter(Activity mContext, List<ITEM> bannerProductsList) {
        this.bannerProductsList = bannerProductsList;
        this.mContext = mContext;
        this.activity = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here as
        // well would throw when the holder is added.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_banner_products, parent, false);

        return new BannerProductsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The cast holds because onCreateViewHolder only ever returns a
            // BannerProductsViewHolder.
            final BannerProductsViewHolder bannerProductsViewHolder = (BannerProductsViewHolder) holder;
            final ITEM bannerProductItem = bannerProductsList.get(position);

            // Recycled holders may still have these views hidden by an earlier bind, so they are
            // shown again before the null checks below hide what this item lacks.
            bannerProductsViewHolder.priceLayout.setVisibility(View.VISIBLE);
            bannerProductsViewHolder.priceMainTxt.setVisibility(View.VISIBLE);
            bannerProductsViewHolder.oldPriceTextView.setVisibility(View.VISIBLE);
            if (bannerProductItem.getPRICES().getPRICENEW() != null) {
                // The price passes through its string form into a double, so any numeric type of
                // PRICENEW is accepted before formatting.
                bannerProductsViewHolder.priceMainTxt.setText(manager.getFormattedAmount(Double.valueOf(Double.parseDouble(String.valueOf(bannerProductItem.getPRICES().getPRICENEW())))));
            } else {
                bannerProductsViewHolder.priceMainTxt.setVisibility(View.GONE);
            }
            if (bannerProductItem.getPRICES().getPRICEOLD() != null) {
                // intValue() truncates, so an old price of 0.5 counts as zero and is hidden just
                // like 0.
                if (bannerProductItem.getPRICES().getPRICEOLD().intValue() == 0) {
                    bannerProductsViewHolder.oldPriceTextView.setVisibility(View.GONE);
                } else {
                    bannerProductsViewHolder.oldPriceTextView.setText(manager.getFormattedAmount(Double.valueOf(Double.parseDouble(String.valueOf(bannerProductItem.getPRICES().getPRICEOLD())))));
                    // The strike-through flag is OR-ed onto the existing paint flags, so the other
                    // flags on the view are kept.
                    bannerProductsViewHolder.oldPriceTextView.setPaintFlags(bannerProductsViewHolder.oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                bannerProductsViewHolder.oldPriceTextView.setVisibility(View.GONE);
            }

            // The spinner from an earlier "adding" state on this recycled holder is cleared and
            // the cart icon is shown again.
            bannerProductsViewHolder.progressBar.setVisibility(View.GONE);
            bannerProductsViewHolder.buy.setVisibility(View.VISIBLE);

            if (bannerProductItem.getPRICES().getPERCENT() != null) {
                if (bannerProductItem.getPRICES().getPERCENT().intValue() != 0) {
                    bannerProductsViewHolder.tvPriceDiscountPercent.setVisibility(View.VISIBLE);
                    // The badge is the percent's string form with a leading space and minus sign,
                    // e.g. 15 gives " -15%"; zero and null both hide it.
                    bannerProductsViewHolder.tvPriceDiscountPercent.setText(" -" + bannerProductItem.getPRICES().getPERCENT() + "%");
                } else {
                    bannerProductsViewHolder.tvPriceDiscountPercent.setVisibility(View.GONE);
                }
            } else {
                bannerProductsViewHolder.tvPriceDiscountPercent.setVisibility(View.GONE);
            }

            // Size is in sp and is set on every bind, so the layout's own size for this badge is
            // overridden.
            bannerProductsViewHolder.tvPriceDiscountPercent.setTextSize(12);
            bannerProductsViewHolder.tvPriceDiscountPercent.setTypeface(Typeface.DEFAULT_BOLD);

            // Cart and wish-list icons are chosen from the item's flags as they are at bind time.
            if (bannerProductItem.isAddedToCart()) {
                showViewAsAddedToCart(bannerProductsViewHolder);
            } else {
                showViewAsAddToCart(bannerProductsViewHolder);
            }

            if (bannerProductItem.isAddedToWishList()) {
                showViewAsAddedToWishList(bannerProductsViewHolder);
            } else {
                showViewAsAddToWishList(bannerProductsViewHolder);

            }

            bannerProductsViewHolder.buyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static flag is written before the early return, so even a tap on an item
                    // already in the cart records "cart".
                    Constants.CART_OR_WISH = "cart";

                    if (bannerProductItem.isAddedToCart()) {
                        return;
                    }
                    // The card goes to the spinner state and becomes unclickable until one of the
                    // two callbacks returns it to "added" or "add".
                    showViewAsAddingToCart(bannerProductsViewHolder);
                    // This cast is the point where a host other than BannerProductsActivity fails.
                    BannerProductsActivity activity = (BannerProductsActivity) BannerProductsAdapter.this.activity;
                    activity.addToCartFromBannerProducts(bannerProductsList.get(position),
                            new BannerProductsActivity.AddToCartListner() {
                                @Override
                                public void addedToCart() {
                                    showViewAsAddedToCart(bannerProductsViewHolder);
                                }

                                @Override
                                public void addToCartFailed() {
                                    // On failure the card goes back to the clickable "add" state,
                                    // so the user can try again.
                                    showViewAsAddToCart(bannerProductsViewHolder);
                                }
                            });

                }
            });
            bannerProductsViewHolder.vAddToWish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constants.CART_OR_WISH = "wish";
                    // An item already in the wish list ignores the tap but has still set the
                    // shared flag to "wish".
                    if (bannerProductItem.isAddedToWishList()) {
                        return;
                    }

                    ((BannerProductsActivity) activity).addToWishList(bannerProductsList.get(position),
                            new BannerProductsActivity.AddToWishList() {
                                @Override
                                public void addedToWishList() {
                                    showViewAsAddedToWishList(bannerProductsViewHolder);
                                }

                                @Override
                                public void addToWishListFailed() {
                                    showViewAsAddToWishList(bannerProductsViewHolder);
                                }
                            });
                    // The "on" icon is set as soon as the request has been issued, separately from
                    // what the callbacks set.
                    bannerProductsViewHolder.btnAddToWish.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_add_to_wish_on));

                }
            });

            // With an empty path, any pending Picasso load for this recycled view is cancelled so
            // an old image cannot land over the placeholder.
            if (bannerProductItem.getIMGPATH().equals("")) {
                Picasso.get().cancelRequest(bannerProductsViewHolder.itemImageView);
                bannerProductsViewHolder.itemImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_image_placeholder));

            } else {
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The image is sized to half the screen width, and the view is 6dp less tall. On a
                // 1080px screen at density 3, width is 540, 6dp is 18px, so the height is 522 and
                // Picasso resizes to 540x540 with centerInside.
                int width = dm.widthPixels / 2;
                final float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, mContext.getResources().getDisplayMetrics());
                bannerProductsViewHolder.itemImageView.getLayoutParams().height = (width - Math.round(pixels));
                if (screenPitch > 8) {

                    Picasso.get()
                            .load(bannerProductItem.getIMGPATH())
                            .resize(width, width).centerInside()
                            .placeholder(R.drawable.no_image_placeholder)
                            .error(R.drawable.no_image_placeholder)
                            .noFade()
                            .into(bannerProductsViewHolder.itemImageView);
                    bannerProductsViewHolder.itemImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    Picasso.get()
                            .load(bannerProductItem.getIMGPATH())
                            .resize(width, width).centerInside()
                            .placeholder(R.drawable.no_image_placeholder)
                            .error(R.drawable.no_image_placeholder)
                            .noFade()
                            .into(bannerProductsViewHolder.itemImageView);
                }
            }

            // Opens the details screen, passing the item's ID under the extra "product_id".
            bannerProductsViewHolder.detailsContiner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ProductDetailsActivity.class);
                    intent.putExtra("product_id", bannerProductItem.getID());
                    activity.startActivity(intent);
                }
            });
        }

    /**
     * "Not in wish list" state: the button is made clickable again and the shared spinner is
     * hidden.
     */
    private void showViewAsAddToWishList(BannerProductsViewHolder bannerProductsViewHolder) {
        bannerProductsViewHolder.vAddToWish.setClickable(true);
        bannerProductsViewHolder.progressBar.setVisibility(View.GONE);
        bannerProductsViewHolder.vAddToWish.setVisibility(View.VISIBLE);
        bannerProductsViewHolder.btnAddToWish.setImageResource(R.drawable.ic_add_to_wish_off);
    }

    /**
     * Clickability is left unchanged here, so the wish button stays tappable and the early return
     * in its listener handles repeat taps.
     */
    private void showViewAsAddedToWishList(BannerProductsViewHolder bannerProductsViewHolder) {
        bannerProductsViewHolder.progressBar.setVisibility(View.GONE);
        bannerProductsViewHolder.vAddToWish.setVisibility(View.VISIBLE);
        bannerProductsViewHolder.btnAddToWish.setImageResource(R.drawable.ic_add_to_wish_on);
    }


    /**
     * "In cart" state: buyLL stops taking clicks, so further taps never reach its listener.
     */
    private void showViewAsAddedToCart(BannerProductsViewHolder holder) {
        holder.buyLL.setClickable(false);
        holder.progressBar.setVisibility(View.GONE);
        holder.buy.setVisibility(View.VISIBLE);
        holder.buy.setImageResource(R.drawable.ic_add_to_cart_active_48);
    }

    private void showViewAsAddToCart(BannerProductsViewHolder holder) {
        holder.buyLL.setClickable(true);
        holder.progressBar.setVisibility(View.GONE);
        holder.buy.setVisibility(View.VISIBLE);
        holder.buy.setImageResource(R.drawable.ic_add_to_cart_48);
    }

    /**
     * Spinner state for a pending cart request; it uses the same progressBar as the wish-list
     * states.
     */
    private void showViewAsAddingToCart(BannerProductsViewHolder holder) {
        holder.buyLL.setClickable(false);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.buy.setVisibility(View.GONE);
    }

    private void showViewAsAddingToWishList(BannerProductsViewHolder holder) {
        holder.buyLL.setClickable(false);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.buy.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so changes to that list need a matching notify call to
        // stay in step with the rows.
        return bannerProductsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every path returns TYPE_ITEM, so all rows share one view type and one layout.
        if (bannerProductsList.size() > position) {
            if (position > 0) {
                return TYPE_ITEM;
            }
        }
        return TYPE_ITEM;
    }


    /**
     * The field initializers run after super(itemView) has set itemView, which is why they can
     * look up views before the constructor body.
     */
    public class BannerProductsViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frameLayout = (FrameLayout) itemView.findViewById(R.id.frame_layout);
        LinearLayout detailsContiner = (LinearLayout) itemView.findViewById(R.id.details_container);
        TextView priceMainTxt = itemView.findViewById(R.id.priceMainTxt);
        TextView oldPriceTextView = itemView.findViewById(R.id.offTextView);
        ImageView itemImageView = itemView.findViewById(R.id.itemImageView_product);
        LinearLayout priceLayout = itemView.findViewById(R.id.priceLayout);
        ImageView buy = itemView.findViewById(R.id.buyNow);
        ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        LinearLayout buyLL = itemView.findViewById(R.id.buttonLayout_buy);
        private ImageView btnAddToWish = itemView.findViewById(R.id.ivAddToWish);
        LinearLayout vAddToWish = itemView.findViewById(R.id.vAddToWish);
        ImageView ivTodayDeals;

        TextView tvPriceDiscountPercent = itemView.findViewById(R.id.tvPriceDiscountPercent);

        BannerProductsViewHolder(View itemView) {
            super(itemView);
        }

    }
}
