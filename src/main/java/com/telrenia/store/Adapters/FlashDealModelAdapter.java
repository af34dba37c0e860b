/*
 * Binds flash-sale product rows in a RecyclerView. Each row shows an image, name, prices, a
 * discount tag, a wishlist toggle and a cart button whose behavior depends on the deal state:
 * UPCOMING, ACTIVE or EXPIRED. setData stores the rows in a static list shared by every instance,
 * and onBindViewHolder reads that list by position to fill the row and wire click listeners. The
 * listeners open a web view or product details, add to the cart or wishlist through MainACt, start
 * login, or open a pop-up whose validated form is posted by APIClient and answered in
 * popUpCallBack. Fields such as flashDealModel, flashId, flashSaleHash, errorMsg, check and
 * alertDialog are shared across rows and calls, so each holds the value from the latest bind or
 * click.
 */
package com.telrenia.store.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.FlashDealModel;
import com.telrenia.store.NetworkLayer.APIClient;
import com.telrenia.store.NetworkLayer.AsyncCallback;
import com.telrenia.store.R;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.FireBaseRemoteConfigHelper;
import com.telrenia.store.Util.NavigationHelper;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.CategoryWebView;
import com.telrenia.store.activities.cart.CartActivity;
import com.telrenia.store.activities.main.MainACt;
import com.telrenia.store.activities.products.product_details.ProductDetailsActivity;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class FlashDealModelAdapter extends RecyclerView.Adapter<FlashDealModelAdapter.FlashViewHolder> {

    /**
     * Static, so every adapter instance reads and replaces the same list. It starts empty, so
     * getItemCount reports 0 until setData supplies rows.
     */
    public static ArrayList<FlashDealModel> flashDealModelList = new ArrayList<>();
    /**
     * The activity given to setData, which this instance uses to start screens and show dialogs.
     */
    private Context mContext;
    /**
     * Written on every bind, so it holds the adapter position of the row bound most recently, not
     * the row that was clicked.
     */
    int positionClicked;
    int postionS;
    Activity activity;
    /**
     * Overwritten on each bind. Code that reads it later, such as MyCountDownTimer.onFinish and
     * the EXPIRED and ACTIVE branches, sees whichever model was bound last.
     */
    FlashDealModel flashDealModel;
    /**
     * flashSaleHash and flashId are filled by the cart-button click just before popUp runs;
     * popUp's submit handler then sends them.
     */
    String flashState, flashSale, flashSaleHash, flashId;
    AlertDialog alertDialog;
    Intent intent;
    /**
     * Shared by both Alert overloads; each call replaces the reference, so only the latest dialog
     * can be dismissed through it.
     */
    Dialog check;
    private CountDownTimer countDownTimer;
    FireBaseRemoteConfigHelper appData;
    UserPrefManager manager = UserPrefManager.getInstance();

    /**
     * min, hour and sec are rewritten as two-digit strings with a trailing space on every
     * MyCountDownTimer tick.
     */
    public String min;
    public String hour;
    public String sec;

    public String hms;
    /**
     * Used as the remaining time for one tick when Constants.TIMER_RESTARTED is set.
     */
    Long onTickTimer;

    /**
     * Takes no arguments; rows and the activity arrive later through setData.
     */
    FlashDealModelAdapter() {
    }

    /**
     * The mContext argument must be an Activity, and it must be a MainACt for the wishlist, cart
     * and pop-up progress paths, which cast it.
     */
    public void setData(ArrayList<FlashDealModel> flashDealModelList, Activity mContext) {

        // Compares by reference. Passing the same list object again, even after changing its
        // contents, does not refresh the rows.
        this.mContext = mContext;
        this.activity = mContext;
        // Because the list field is static, this assignment also changes what every other instance
        // shows. Only this instance is notified to redraw.
        if (this.flashDealModelList != flashDealModelList) {
            this.flashDealModelList = flashDealModelList;
            notifyDataSetChanged();
        }
    }

    @Override
    public FlashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row its layout params and
        // leaves attaching to RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flash_slider_layout, parent, false);
        return new FlashViewHolder(view);
    }

    String sendBrand = "NA";
    String sendColor = "NA";
    String sendCat = "NA";
    /**
     * Set as a side effect by isValidPhone and shown by popUp's submit handler, so it must be read
     * only after isValidPhone has run.
     */
    String errorMsg = "";

    /**
     * Every branch below only hides views or changes their state, and never restores them. This
     * relies on each holder being kept out of reuse so a hidden price or button does not carry
     * over to another row.
     */
    @Override
    public void onBindViewHolder(final FlashViewHolder holder, final int position) {
        System.out.println("Binding flash items....");
        {

            holder.progressBar.setVisibility(View.GONE);
            // The click listeners below capture the position argument and index the list with it
            // when clicked. If rows move without a rebind, a click acts on whatever item is now at
            // that index.
            flashDealModel = flashDealModelList.get(position);
            positionClicked = holder.getAdapterPosition();
            postionS = position;

            // Keeping the holder out of the recycle pool stops visibility and alpha changes made
            // for one deal from appearing on a different deal's row.
            holder.setIsRecyclable(false);

            if (flashDealModel.getProduct().isAddedToWishList()) showWishListAsAdded(holder);
            else showWishListAsNotAdded(holder);

            // An empty image URL shows the placeholder directly. Otherwise Picasso loads the URL,
            // using the same placeholder while loading and on error.
            if (flashDealModelList.get(position).getFlashProductImage().equals("")) {
                holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_image_placeholder));

            } else {
                Picasso.get().load(flashDealModelList.get(position).getFlashProductImage())
                        .placeholder(R.drawable.no_image_placeholder)
                        .error(R.drawable.no_image_placeholder)
                        .noFade()
                        .fit()
                        .into(holder.imageView);
            }
            holder.flashProNm.setText(flashDealModelList.get(position).getProduct().getName());

            // TextUtils.isEmpty covers both null and "". A non-numeric price would make
            // parseDouble throw NumberFormatException.
            if (!TextUtils.isEmpty(flashDealModelList.get(position).getProduct().getNewPrice())) {
                holder.flashPriceMain.setText(manager.getFormattedAmount(Double.parseDouble(flashDealModelList.get(position).getProduct().getNewPrice())));
            } else
                holder.flashPriceMain.setVisibility(View.GONE);

            // The null check must come first, because equalsIgnoreCase and isEmpty would throw on
            // null. An old price of "0" is treated as missing and hidden.
            if (flashDealModelList.get(position).getProduct().getOldPrice() != null
                    && !flashDealModelList.get(position).getProduct().getOldPrice().equalsIgnoreCase("0")
                    && !flashDealModelList.get(position).getProduct().getOldPrice().isEmpty()) {
                holder.flashPriceOld.setText(manager.getFormattedAmount(Double.parseDouble(flashDealModelList.get(position).getProduct().getOldPrice())));
            } else {
                holder.flashPriceOld.setVisibility(View.GONE);
            }
            // The strike-through is applied whether or not the old price is visible, so the old
            // price always renders struck when it is shown.
            holder.flashPriceOld.setPaintFlags(holder.flashPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Tapping the heart asks MainACt to add the product. The icon is switched to "on"
            // straight away, and the callbacks then set the final icon when MainACt reports
            // success or failure.
            holder.vAddToWishFlash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainACt) mContext).addToWishList(flashDealModelList.get(position).getProduct(), new MainACt.AddToWishList() {
                        @Override
                        public void addedToWishList() {
                            showWishListAsAdded(holder);
                        }

                        @Override
                        public void addToWishListFailed() {
                            showWishListAsNotAdded(holder);
                        }
                    });

                    holder.ivAddToWishFlash.setImageResource(R.drawable.ic_add_to_wish_on);

                }
            });


            // Missing prices count as 0. With old 100 and new 80, discount is (100-80)/100 = 0.2
            // and discountPercent is 20. With old 0, the double division gives NaN or Infinity
            // instead of throwing; NaN casts to 0.
            Double oldPrice = TextUtils.isEmpty(flashDealModelList.get(position).getProduct().getOldPrice()) ? 0d
                    : Double.parseDouble(flashDealModelList.get(position).getProduct().getOldPrice());
            Double newPrice = TextUtils.isEmpty(flashDealModelList.get(position).getProduct().getNewPrice()) ? 0d
                    : Double.parseDouble(flashDealModelList.get(position).getProduct().getNewPrice());
            Double discount = (oldPrice - newPrice) / oldPrice;
            int discountPercent = (int) (discount * 100);

            System.out.println("Discount = " + discount + " TotalPrice = " + oldPrice + " DiscountedPrice = " + newPrice + " DiscountPercent = " + discountPercent);
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(0);

            // The sign is flipped, so old 100 and new 80 give d = -20 and discountText "-20 %".
            // Only values above 99 are capped, at 99.
            double d = ((oldPrice - newPrice)
                    / oldPrice) * 100 * -1;

            if (d > 99) //if discount is more than 99 then set it to 99
                d = 99;
            String discountText = format.format(d) + " %";

            // The tag shows the product's own percentage field, not the discount computed above. A
            // percentage of "15" displays " -15%", while null, "0" or "" hides the tag.
            if (flashDealModelList.get(position).getProduct().getPercentage() != null) {
                if (!flashDealModelList.get(position).getProduct().getPercentage().equalsIgnoreCase("0")
                        && !flashDealModelList.get(position).getProduct().getPercentage().isEmpty()) {

                    holder.flashPriceDiscountPercent.setText(" -" + flashDealModelList.get(position).getProduct().getPercentage() + "%");

                } else {
                    holder.flashPriceDiscountPercent.setVisibility(View.GONE);
                }
            } else {
                holder.flashPriceDiscountPercent.setVisibility(View.GONE);
            }
            // The int overload of setTextSize uses scaled pixels (sp), so the tag follows the
            // user's font scale.
            holder.flashPriceDiscountPercent.setTextSize(12);
            holder.flashPriceDiscountPercent.setTypeface(Typeface.DEFAULT_BOLD);


            // Holds the state of the row being bound and is only read by the display branches
            // further down in this bind.
            flashState = flashDealModelList.get(position).getFlashProductState();


            // Tapping the card of an UPCOMING deal opens the deal's terms page in CategoryWebView,
            // with FROM_FLASH_WEB recording whether the user is logged in. Any other state opens
            // product details with the product id, its clearance flag and source "Home". EXPIRED
            // rows have the card disabled further down.
            holder.lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flashDealModelList.get(position)
                            .getFlashProductState().equalsIgnoreCase("UPCOMING")) {
                        if (SessionManager.getInstance().isLoggedIn()) {
                            Constants.FROM_FLASH_WEB = true;
                        } else Constants.FROM_FLASH_WEB = false;
                        intent = new Intent(mContext, CategoryWebView.class); //Switching activity
                        intent.putExtra("DATA", flashDealModelList.get(position).getMflashTermsWebViewURL());
                        intent.putExtra("title", activity.getResources().getString(R.string.flash_sale));
                        mContext.startActivity(intent);
                    } else {
                        Intent in = new Intent(mContext, ProductDetailsActivity.class);
                        in.putExtra("product_id", flashDealModelList.get(position).getProduct().getId());
                        in.putExtra("clearance", flashDealModelList.get(position).getProduct().clearance);
                        in.putExtra("source", "Home");
                        mContext.startActivity(in);
                    }
                }
            });

            // The cart button handles three cases. UPCOMING opens the same terms page as the card.
            // An ACTIVE web sale ("Y") adds the product to the cart unless it is already there. An
            // ACTIVE deal that is not a web sale needs login first and then the registration
            // pop-up. EXPIRED does nothing, and its button is hidden anyway.
            holder.flashBtnLL.setOnClickListener(new View.OnClickListener() {       //cart
                @Override
                public void onClick(View v) {
                    Constants.CART_OR_WISH = "cart";
                    postionS = position;
                    if (flashDealModelList.get(position)
                            .getFlashProductState().equalsIgnoreCase("UPCOMING")) {
                        if (SessionManager.getInstance().isLoggedIn()) {
                            Constants.FROM_FLASH_WEB = true;
                        } else Constants.FROM_FLASH_WEB = false;
                        intent = new Intent(mContext, CategoryWebView.class); //Switching activity
                        intent.putExtra("DATA", flashDealModelList.get(position).getMflashTermsWebViewURL());
                        intent.putExtra("title", activity.getResources().getString(R.string.flash_sale));
                        mContext.startActivity(intent);
                    } else if (flashDealModelList.get(position)
                            .getFlashProductState().equalsIgnoreCase("ACTIVE")) {
                        if (flashDealModelList.get(position).getMflashWebSale().equalsIgnoreCase("Y")) {
                            if (!flashDealModelList.get(position).getProduct().isAddedToCart()) {
                                // The spinner replaces the button until MainACt calls back. The
                                // product is flagged as a flash item before being handed to
                                // addToCart.
                                showViewAsBeingAdded(holder);
                                flashDealModelList.get(position).getProduct().setFlash(true);
                                ((MainACt) mContext).addToCart("Home", flashDealModelList.get(position).getProduct(), new MainACt.AddToCartListner() {
                                    @Override
                                    public void addedToCart() {
                                        showViewAsAdded(holder, false);
                                    }

                                    @Override
                                    public void addToCartFailed() {
                                        showViewAsNotAdded(holder, false);
                                    }
                                });
                            }
                        } else {
                            // Logged-out users get the sale hash and id stored in Constants with
                            // FROM_FLASH set, so the login flow can carry them on. Logged-in users
                            // have the same values copied into this adapter's fields and go
                            // straight to popUp.
                            if (!SessionManager.getInstance().isLoggedIn()) {
                                Constants.FROM_FLASH_HASH = flashDealModelList.get(position).getFlashSaleHash();
                                Constants.FROM_FLASH_ID = flashDealModelList.get(position).getFlashID();
                                Constants.FROM_FLASH = true;

                                NavigationHelper.startLoginRegisterActivity(mContext, false);
                            } else {
                                Constants.FROM_FLASH = false;
                                Constants.FROM_FLASH_HASH = flashDealModelList.get(position).getFlashSaleHash();
                                Constants.FROM_FLASH_ID = flashDealModelList.get(position).getFlashID();
                                flashSaleHash = flashDealModelList.get(position).getFlashSaleHash();
                                flashId = flashDealModelList.get(position).getFlashID();
                                popUp();
                            }
                        }
                    }
                }
            });

            // Applies the view state for the deal: EXPIRED disables the card, hides the cart
            // button and shows the sale's time message; ACTIVE shows the cart icon as added or
            // not; UPCOMING dims the button, shows the upcoming tag and hides the timer and
            // wishlist.
            if (flashState.equalsIgnoreCase("EXPIRED")) {

                holder.lay.setClickable(false);
                holder.lay.setEnabled(false);

                holder.flashBtnLL.setVisibility(View.INVISIBLE);
                holder.flashSliderBtn.setPadding(0, 23, 0, 0);
                holder.flashTimer.setText(flashDealModel.getFlashSaleTimeMessage());
                holder.flashTimer.setVisibility(View.VISIBLE);

            } else if (flashState.equalsIgnoreCase("ACTIVE")) {
                if (flashDealModel.getProduct().isAddedToCart())
                    showViewAsAdded(holder, false);
                else showViewAsNotAdded(holder, false);

            } else if (flashState.equalsIgnoreCase("UPCOMING")) {

                holder.lay.setClickable(true);
                holder.lay.setEnabled(true);

                holder.flashSliderBtn.setAlpha(0.5f);
                holder.ivUpcomingTag.setVisibility(View.VISIBLE);
                holder.flashBtnLL.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                holder.flashTimer.setText("");
                holder.flashTimer.setVisibility(View.GONE);

                holder.vAddToWishFlash.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Adds the three parts as milliseconds. For "1", "30", "15" the result is 3,600,000 +
     * 1,800,000 + 15,000 = 5,415,000. Any non-numeric part makes Long.valueOf throw
     * NumberFormatException.
     */
    private Long convertToMillis(String hr, String minute, String second) {
        Long millis = TimeUnit.HOURS.toMillis(Long.valueOf(hr)) +
                TimeUnit.MINUTES.toMillis(Long.valueOf(minute)) +
                TimeUnit.SECONDS.toMillis(Long.valueOf(second));

        Log.d("Timer", "convertToMillis(" + hr + " : " + minute + " : " + second + " : " + millis);
        return millis;
    }

    /**
     * Restores the cart button after a successful add by hiding the spinner and showing the active
     * cart icon. isTimer decides whether the timer text stays visible.
     */
    private void showViewAsAdded(FlashViewHolder holder, boolean isTimer) {

        holder.progressBar.setVisibility(View.GONE);
        holder.flashSliderBtn.setVisibility(View.VISIBLE);

        holder.flashSliderBtn.setImageResource(R.drawable.ic_add_to_cart_active_48);
        if (isTimer) {

            holder.flashTimer.setVisibility(View.VISIBLE);
        } else {
            holder.flashTimer.setVisibility(View.GONE);
        }

    }

    /**
     * Re-enables the card and swaps the spinner back for the button, leaving the button's image as
     * it was. Used both on bind and when an add fails.
     */
    private void showViewAsNotAdded(FlashViewHolder holder, boolean isTimer) {

        holder.lay.setClickable(true);
        holder.lay.setEnabled(true);

        holder.progressBar.setVisibility(View.GONE);
        holder.flashSliderBtn.setVisibility(View.VISIBLE);

        if (isTimer) {
            holder.flashTimer.setVisibility(View.VISIBLE);
        } else {
            holder.flashTimer.setVisibility(View.GONE);
        }

    }

    /**
     * Both wishlist helpers force the icon visible, since UPCOMING rows hide its container.
     */
    private void showWishListAsAdded(FlashViewHolder holder) {
        holder.ivAddToWishFlash.setVisibility(View.VISIBLE);
        holder.ivAddToWishFlash.setImageResource(R.drawable.ic_add_to_wish_on);
    }

    private void showWishListAsNotAdded(FlashViewHolder holder) {
        holder.ivAddToWishFlash.setVisibility(View.VISIBLE);
        holder.ivAddToWishFlash.setImageResource(R.drawable.ic_add_wishlist_empty);
    }

    /**
     * Hides the button and timer while the spinner shows. showViewAsAdded or showViewAsNotAdded
     * must follow to bring them back.
     */
    private void showViewAsBeingAdded(FlashViewHolder holder) {
        holder.flashTimer.setVisibility(View.GONE);
        holder.flashSliderBtn.setVisibility(View.GONE);

        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Counts the shared static list, so every instance reports the same size.
        return flashDealModelList.size();
    }


    class FlashViewHolder extends RecyclerView.ViewHolder {
        /**
         * Initialised before the constructor body runs, from the itemView that super(itemView) has
         * already stored.
         */
        ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);
        public TextView flashProNm;
        ImageView imageView, flashSliderBtn;
        public TextView flashTimer;
        public TextView flashPriceMain, flashPriceOld, flashPriceDiscountPercent;
        LinearLayout flashBtnLL, lay;
        ImageView ivUpcomingTag;
        private ImageView ivAddToWishFlash;
        private RelativeLayout vAddToWishFlash;

        public FlashViewHolder(View itemView) {
            super(itemView);
            flashPriceDiscountPercent = (TextView) itemView.findViewById(R.id.flashPriceDiscountPercent);
            flashProNm = (TextView) itemView.findViewById(R.id.flashProductTitle);
            imageView = (ImageView) itemView.findViewById(R.id.iv_flashSliderImage);
            flashSliderBtn = (ImageView) itemView.findViewById(R.id.flashSliderButton);
            flashTimer = (TextView) itemView.findViewById(R.id.flashTimerTxt);
            flashPriceMain = (TextView) itemView.findViewById(R.id.flashPriceMainTxt);
            flashPriceOld = (TextView) itemView.findViewById(R.id.flashPriceOffTxt);
            flashBtnLL = (LinearLayout) itemView.findViewById(R.id.flashSliderButtonLL);
            lay = (LinearLayout) itemView.findViewById(R.id.lay);
            ivUpcomingTag = (ImageView) itemView.findViewById(R.id.iv_upcoming_tag);

            ivAddToWishFlash = itemView.findViewById(R.id.ivAddToWishF);
            vAddToWishFlash = itemView.findViewById(R.id.vAddToWishF);

        }
    }

    /**
     * Counts down one row's remaining sale time, keeping the holder and its position. Each tick
     * refreshes the adapter's shared hour, min and sec strings.
     */
    public class MyCountDownTimer extends CountDownTimer {
        FlashViewHolder holder;
        int pos;

        public MyCountDownTimer(FlashViewHolder holder, int position, long startTime, long interval) {
            super(startTime, interval);
            this.holder = holder;
            this.pos = position;
        }


        /**
         * Removes the card's click listener and shows the sold-out text on this holder. It zeroes
         * the timer on the adapter's flashDealModel field, which is the last bound model rather
         * than necessarily the one at pos.
         */
        @Override
        public void onFinish() {

            holder.lay.setOnClickListener(null);
            holder.flashTimer.setText(activity.getResources().getString(R.string.promo_stock_sold));
            flashDealModel.setFlashTimerInMillis(0L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // After a restart, one tick uses the stored onTickTimer value instead of the
                // system's remaining time, then clears the flag so later ticks use the real value.
                // A null onTickTimer throws on unboxing and is caught below, leaving the strings
                // unchanged.
                if (Constants.TIMER_RESTARTED) {
                    millisUntilFinished = onTickTimer;
                    Constants.TIMER_RESTARTED = false;
                }
                // For 3,725,000 ms: 3,725 s gives hour "01 ", 62 min % 60 gives min "02 ", and
                // 3,725 % 60 gives sec "05 ".
                hour = String.format("%02d ", TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                min = String.format("%02d ", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) %
                        TimeUnit.HOURS.toMinutes(1));
                sec = String.format("%02d ", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) %
                        TimeUnit.MINUTES.toSeconds(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows a form for email, ID number and phone. Submitting sends them with the flashId and
     * flashSaleHash fields, so those must be set before this runs, as the cart-button click does.
     */
    private void popUp() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.flash_sale_popup_layout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        final EditText emailTxt = view.findViewById(R.id.flashPopupEmailTxt);
        final EditText phoneTxt = view.findViewById(R.id.flashPopupPhone);
        final EditText eidTxt = view.findViewById(R.id.eid);
        final Button popBtn = view.findViewById(R.id.flashPopupButton);

        alertDialog = builder.create();
        // The dialog is shown before the button is styled and wired, because the views come from
        // the inflated layout already in hand.
        alertDialog.show();

        popBtn.setEnabled(true);
        popBtn.setClickable(true);
        popBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.edit_profile_red));

        eidTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        popBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: email pattern, at least 15
                // characters in the ID field (counted before trimming), then phone. The phone
                // message comes from errorMsg, which isValidPhone sets during this same check.
                if (!Patterns.EMAIL_ADDRESS.matcher(emailTxt.getText()).matches()) {
                    Alert(activity.getResources().getString(R.string.alert), activity.getResources().getString(R.string.please_enter_a_valid_email_address));
                } else if (eidTxt.length() < 15) {
                    Alert(activity.getResources().getString(R.string.alert), activity.getResources().getString(R.string.enter_valid_emirates_id));
                } else if (!isValidPhone(phoneTxt.getText().toString().trim())) {
                    Alert(activity.getResources().getString(R.string.alert), errorMsg);
                } else {
                    String emailText = emailTxt.getText().toString().trim();
                    String phoneText = phoneTxt.getText().toString().trim();
                    String eidText = eidTxt.getText().toString().trim();


                    // The button is disabled and greyed only when the request is actually sent,
                    // which blocks duplicate submissions. With no connection a toast shows and the
                    // button stays usable.
                    if (Utilities.hasNetworkConnection()) {
                        popBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.disabled_txt_dark));
                        popBtn.setEnabled(false);
                        popBtn.setClickable(false);
                        String version = "";

                        try {
                            // Reads the installed app's version name; a lookup failure leaves it
                            // as the empty string.
                            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                            version = pInfo.versionName; //Version Name
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }


                        new APIClient(activity, new popUpCallBack()).flashGetToTheDeal(phoneText, emailText, eidText, flashId,
                                flashSaleHash);

                    } else
                        Toast.makeText(mContext, activity.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Shows a non-cancelable dialog whose heading and price come from the row at position2, not
     * from title. OK sets COUPON_DISPLAY to "Cart" and opens the cart; Cancel only closes the
     * dialog.
     */
    public void Alert(String title, int position2) {
        check = new Dialog(mContext, R.style.AppCompatAlertDialogStyle);
        check.setCancelable(false);
        check.requestWindowFeature(Window.FEATURE_NO_TITLE);
        check.setContentView(R.layout.buy_now_popup);
        TextView title_txt = (TextView) check.findViewById(R.id.prod_name);
        TextView msg = (TextView) check.findViewById(R.id.prod_price);
        Button ok = (Button) check.findViewById(R.id.ok);
        Button cancel = (Button) check.findViewById(R.id.cancel);
        title_txt.setText(flashDealModelList.get(position2).getProduct().getName());
        msg.setText(manager.getFormattedAmount(Double.parseDouble(flashDealModelList.get(position2).getProduct().getNewPrice())));
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                check.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Constants.COUPON_DISPLAY = "Cart";
                Intent cart = new Intent(activity, CartActivity.class);
                mContext.startActivity(cart);
                check.dismiss();
            }
        });
        check.show();
        // The window is sized after show() so the dialog spans the full screen width.
        check.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
    }

    /**
     * Shows a cancelable dialog with the given title and message; OK only dismisses it.
     */
    public void Alert(String title, String msg1) {
        check = new Dialog(mContext, R.style.AppCompatAlertDialogStyle);
        check.setCancelable(true);
        check.requestWindowFeature(Window.FEATURE_NO_TITLE);
        check.setContentView(R.layout.popup_login_error);
        TextView title_txt = (TextView) check.findViewById(R.id.error_head);
        TextView msg = (TextView) check.findViewById(R.id.error_txt);
        Button ok = (Button) check.findViewById(R.id.ok);
        title_txt.setText(title);
        msg.setText(msg1);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                check.dismiss();
            }
        });
        check.show();
        check.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
    }

    /**
     * Drives the server call made by popUp: before the request MainACt's progress layout is shown,
     * and on completion the form dialog is closed and the result reported.
     */
    public class popUpCallBack extends AsyncCallback {

        @Override
        public void onTaskComplete(String result) {
            // The progress layout is hidden first, so it goes away even when parsing fails.
            try {
                ((MainACt) mContext).progressLayout.setVisibility(View.GONE);
                JSONObject flashRes_jo = new JSONObject(result);

                alertDialog.dismiss();

                // Shows the server's text found at STATUS.MESSAGE. If either key is missing or the
                // body is not JSON, a JSONException sends control to the generic error message.
                Alert(activity.getResources().getString(R.string.alert), flashRes_jo.getJSONObject("STATUS").getString("MESSAGE"));
            } catch (JSONException e) {
                e.printStackTrace();
                alertDialog.dismiss();
                Alert(activity.getResources().getString(R.string.alert), activity.getResources().getString(R.string.something_went_wrong));
            }

        }

        @Override
        public void onTaskCancelled() {

        }

        @Override
        public void onPreExecute() {
            ((MainACt) mContext).progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works out the screen diagonal in inches from pixel size and density, then rounds it up into
     * screenPitch. For 1080x1920 at 400 dpi on both axes: 2.7 and 4.8 inches, sqrt(7.29 + 23.04) ≈
     * 5.51, giving 6.
     */
    private void ScreenSize() {

        DisplayMetrics dm = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;

        int height = dm.heightPixels;

        // widthPixels is an int and xdpi a float, so this is floating-point division, not integer
        // division.
        double wi = width / dm.xdpi;

        double hi = height / dm.ydpi;

        double x = Math.pow(wi, 2);

        double y = Math.pow(hi, 2);

        double screenInches = Math.sqrt(x + y);

        Log.d("debug", "Screen inches : " + screenInches);

        System.out.println("SCREEN    SIZE" + screenInches);

        screenPitch = (int) Math.ceil(screenInches);

    }

    /**
     * Stays 0 until ScreenSize runs.
     */
    int screenPitch = 0;


    /**
     * Accepts 9 to 14 characters that also match Android's PHONE pattern. Each rejection stores
     * its reason in errorMsg: blank gets its own message, while too short, too long or a pattern
     * mismatch share one message.
     */
    private boolean isValidPhone(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            errorMsg = activity.getResources().getString(R.string.number_cannot_be_blank);
            return false;
        } else if (target.length() < 9) {
            errorMsg = activity.getResources().getString(R.string.please_enter_valid_phone_number);
            return false;
        } else if (target.length() > 14) {
            errorMsg = activity.getResources().getString(R.string.please_enter_valid_phone_number);
            return false;
        } else {
            boolean valid = Patterns.PHONE.matcher(target).matches();
            if (!valid)
                errorMsg = activity.getResources().getString(R.string.please_enter_valid_phone_number);
            return valid;
        }
    }
}
