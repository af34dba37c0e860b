/*
 * Shows user feedback for store screens: static helpers build alert dialogs, a custom
 * payment-error dialog, snackbars, and an inline error panel with a retry button. An instance of
 * the class also drives an add-to-cart bottom sheet. A binder method looks up that sheet's views
 * once in the activity layout and keeps them in fields. Each show call then refills those fields
 * and expands the sheet, and a CountDownTimer hides it again after five seconds.
 * showAlertWithMessage uses the activity's error panel when the layout has one, and falls back to
 * a retry snackbar otherwise.
 */
package com.telrenia.store.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrenia.store.Adapters.BottomSheetAdapter;
import com.telrenia.store.Analytics.AdjustAnalyticsManager;
import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.DataManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.orders.orders_list.OrdersListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlertHelper {

    /**
     * Gets the deliverySchedule of every cart item, in reversed-list order, each time the sheet is
     * filled with basket data.
     */
    ArrayList<String> scheduledDate = new ArrayList<>();

    /**
     * Buttons of the bottom sheet layout bound in initiliaseBottomSheet2; their labels are set
     * again on every show.
     */
    Button btnContinue, btnPlaceOrder;

    /**
     * Input for one showing of the sheet. isFailure selects the failure panel with message,
     * otherwise showLoading selects the spinner, otherwise responseData drives the item list and
     * totals. When basket data is present, productId must parse as an integer.
     */
    public static class AddToCartBottomSheetContent {
        public String productId;
        public String title;
        public String message;
        public String imageUrl;
        public CartResponse.Data responseData;
        public boolean isFailure;
        public boolean showLoading;
    }

    /**
     * Called from the positive button of showAlertWithOkAndCancel, before the dialog is dismissed.
     */
    public interface OnAlertOKListener {
        void onOk();
    }

    /**
     * Called for any non-positive button click; closing the dialog with back or an outside tap
     * cancels it without a button click, so neither callback runs.
     */
    public interface OnAlertCancelListener {
        void onCancel();
    }

    /**
     * The positive button maps to English and the negative button to Arabic.
     */
    public interface OnAlertLanguageSelectListener {
        void onEnglishSelected();

        void onArabicSelected();
    }

    /**
     * Run from the snackbar's retry action or from the inline error panel's retry button.
     */
    public interface RetryListener {
        void onRetry();
    }

    /**
     * The message is parsed as HTML, so markup such as bold tags renders as styled text rather
     * than literally.
     */
    public static void displayHtmlMessage(final Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Both buttons share one listener that branches on which button was pressed. Each callback is
     * invoked without a null check, so both listeners must be non-null or tapping that button
     * throws a NullPointerException.
     */
    public static void showAlertWithOkAndCancel(Context context, String message, final OnAlertOKListener onAlertOKListener, final OnAlertCancelListener onAlertCancelListener) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    onAlertOKListener.onOk();
                    dialog.dismiss();
                } else {
                    onAlertCancelListener.onCancel();
                    dialog.dismiss();
                }
            }
        };

        new AlertDialog.Builder(context).setTitle(R.string.alert)
                .setMessage(message)
                .setPositiveButton(R.string.ok, onClickListener)
                .setNegativeButton(R.string.cancel, onClickListener).show();
    }

    /**
     * Plain informational alert; OK only dismisses, and nothing is reported back to the caller.
     */
    public static void showAlertPopUp(final Context context, String message) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                }
            }
        };

        new AlertDialog.Builder(context).setTitle(R.string.alert)
                .setMessage(message)
                .setPositiveButton(R.string.ok, onClickListener).show();
    }

    public static void showAlertPopUpPaymentNull(final Context context, String title, String text_desc, String paynow_txt) {
        // Non-cancellable, so back presses and outside taps leave it open; the pay-now button is
        // the way out, and it opens the order list.
        final Dialog changePriceNoti = new Dialog(context);
        changePriceNoti.setCancelable(false);
        // Must come before setContentView, since Android refuses window feature requests once
        // content has been added.
        changePriceNoti.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changePriceNoti.setContentView(R.layout.dailog_payment_error);

        Button payNow = (Button) changePriceNoti.findViewById(R.id.paynow_button);
        TextView text_ = (TextView) changePriceNoti.findViewById(R.id.exit_message);
        TextView title_ = (TextView) changePriceNoti.findViewById(R.id.title);
        text_.setText(text_desc);
        title_.setText(title);
        payNow.setText(paynow_txt);
        // The checkout-failed event is logged when the dialog is built, whether or not the user
        // presses anything.
        AnalyticEventManager.checkout_failed_response();

        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceNoti.dismiss();
                Intent myOrders = new Intent(context, OrdersListActivity.class);
                context.startActivity(myOrders);
            }
        });

        changePriceNoti.show();
        // Stretches the dialog window to full screen width, with height following the content;
        // this runs after show(), once the window is displayed.
        changePriceNoti.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    /**
     * OK dismisses the alert first and then opens the cart screen with the same context.
     */
    public static void showAlertPopUpNavigationTOCart(final Context context, String message) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    NavigationHelper.startCartActivity(context);
                }
            }
        };

        new AlertDialog.Builder(context).setTitle(R.string.alert)
                .setMessage(message)
                .setPositiveButton(R.string.ok, onClickListener).show();
    }

    /**
     * Language picker with no message. English and Arabic are the only choices; dismissing it any
     * other way calls neither callback.
     */
    public static void showAlertLanguageChange(Context context, final OnAlertLanguageSelectListener onAlertLanguageSelectListener) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    onAlertLanguageSelectListener.onEnglishSelected();
                    dialog.dismiss();
                } else {
                    onAlertLanguageSelectListener.onArabicSelected();
                    dialog.dismiss();
                }
            }
        };

        new AlertDialog.Builder(context).setTitle(R.string.select_language)
                .setPositiveButton(R.string.english, onClickListener)
                .setNegativeButton(R.string.arabic, onClickListener).show();
    }

    /**
     * Anchored on android.R.id.content, the activity's content root, so it works on any activity.
     * Any exception thrown by the retry callback is caught and printed, so a failing retry does
     * not crash the screen. A null listener is allowed.
     */
    private static void showRetrySnackBarAlert(final Activity activity, final String message, final RetryListener listener) {
        Snackbar snackbar = Snackbar
                .make(activity.findViewById(android.R
                        .id.content), message, Snackbar.LENGTH_LONG)
                .setAction(activity.getResources().getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (listener != null)
                                listener.onRetry();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        snackbar.setActionTextColor(Color.RED);

        View sbView = snackbar.getView();
        // snackbar_text is the design library's id for the message view; it is looked up here only
        // to recolour the text white.
        TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * The action listener is empty, but tapping a Snackbar action still dismisses it, so OK acts
     * as a close button. The Snackbar is returned so callers can dismiss it early.
     */
    public static Snackbar showOKSnackBarAlert(final Activity activity, final String message) {
        Snackbar snackbar = Snackbar
                .make(activity.findViewById(android.R
                        .id.content), message, Snackbar.LENGTH_LONG)
                .setAction(activity.getResources().getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

        snackbar.setActionTextColor(Color.RED);

        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
        // Lets longer messages span more than one line. The params type matches the LinearLayout
        // that hosts the message view in the support Snackbar layout.
        textView.setSingleLine(false);
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setTextColor(Color.WHITE);
        snackbar.show();

        return snackbar;
    }


    /**
     * Views are bound only on the first call for this instance, against that call's activity.
     * Later calls reuse those views and take only string resources from the activity passed in.
     * The content then chooses between the failure, loading, and data states, after which the
     * sheet expands and a fresh five-second auto-hide starts.
     */
    public void showAddToCartBottomSheet(AddToCartBottomSheetContent sheetContent, Activity activity) {
        // init the bottom sheet behavior
        if (layoutBottomSheet == null) {
            initiliaseBottomSheet2(activity, sheetContent);
        }

        // Labels are read from the given activity's resources on every call rather than once at
        // bind time.
        String continueShoppingText = activity.getString(R.string.continue_shopping);
        String placeOrderText = activity.getString(R.string.place_order);
        String savedText = activity.getString(R.string.saved);
        String closeText = activity.getString(R.string.close);
        String addedToCart = activity.getString(R.string.item_added_to_cart);

        textSaved.setText(savedText);
        btnContinue.setText(continueShoppingText);
        btnPlaceOrder.setText(placeOrderText);
        txtClose.setText(closeText);
        txtAddedToCart.setText(addedToCart);
        // The price row starts hidden on every call and is shown again only when complete basket
        // data arrives.
        rlPrice.setVisibility(View.GONE);

        if (sheetContent.isFailure) {
            layoutBottomSheetSuccess.setVisibility(View.GONE);
            layoutBottomSheetFailure.setVisibility(View.VISIBLE);
            txtFailureBottomSheet.setText(sheetContent.message);
        } else {
            layoutBottomSheetSuccess.setVisibility(View.VISIBLE);
            layoutBottomSheetFailure.setVisibility(View.GONE);
            // show loader
            if (sheetContent.showLoading) {
                progressBarRecyclerView.setVisibility(View.VISIBLE);
                recyclerViewBottomSheet.setVisibility(View.GONE);
            } else {
                progressBarRecyclerView.setVisibility(View.GONE);
                recyclerViewBottomSheet.setVisibility(View.VISIBLE);

                // A new adapter is created on each populated show, replacing the one from the
                // previous show.
                BottomSheetAdapter adapter = new BottomSheetAdapter(activity);
                recyclerViewBottomSheet.setAdapter(adapter);
                // The guard checks responseData, a non-empty basketItems, and the item list of the
                // first basket entry only.
                if (sheetContent.responseData != null && sheetContent.responseData.basketItems != null && sheetContent.responseData.basketItems.size() > 0
                        && sheetContent.responseData.basketItems.get(0) != null && sheetContent.responseData.basketItems.get(0).items != null) {
                    rlPrice.setVisibility(View.VISIBLE);
                    List<CartItem> cartItems = new ArrayList<>();
                    cartItems.clear();
                    int oldPrice = 0;
                    int currentPrice = 0;
                    // Flattens every basket's items in basket order, then reverses them. For
                    // example, baskets A=[a1,a2] and B=[b1] flatten to [a1,a2,b1] and become
                    // [b1,a2,a1].
                    for (CartResponse.BasketItem basketItem : sheetContent.responseData.basketItems) {
                        cartItems.addAll(basketItem.items);
                    }
                    Collections.reverse(cartItems);
                    CartItem addToCartItem = null;
                    int index = 0;

                    // Sums current and old prices, skipping nulls; item.prices itself is
                    // dereferenced directly. For example, items (old 120, cur 100) and (old null,
                    // cur 50) give oldPrice 120 and currentPrice 150, so no saving is shown.
                    for (CartItem item : cartItems) {
                        if (item.prices.currentPrice != null) {
                            currentPrice += item.prices.currentPrice;
                        }

                        if (item.prices.oldPrice != null) {
                            oldPrice += item.prices.oldPrice;
                        }
                    }

                    // Finds the first item whose basket product_id equals the parsed productId. A
                    // non-numeric productId makes Integer.valueOf throw NumberFormatException.
                    for (int i = 0; i < cartItems.size(); i++) {
                        if (cartItems.get(i).basket.product_id == Integer.valueOf(sheetContent.productId)) {
                            addToCartItem = cartItems.get(i);
                            index = i;
                            break;
                        }
                    }

                    // Schedules are collected before the added item is moved, so their order
                    // follows the reversed list, not the displayed one.
                    for (int i = 0; i < cartItems.size(); i++) {
                        scheduledDate.add(cartItems.get(i).deliverySchedule);
                    }

                    // Moves the just-added product to the top. For example, [b1,a2,a1] with a2 at
                    // index 1 becomes [a2,b1,a1]; if no item matches, the reversed order stays.
                    if (addToCartItem != null) {
                        cartItems.remove(index);
                        cartItems.add(0, addToCartItem);
                    }

                    adapter.setCartItemList(cartItems);

                    // Count and total come from the server summary, not from the summed prices.
                    // The int cast drops any fractional part, so 99.75 shows as 99.
                    int numberOfItems = sheetContent.responseData.summary.count;
                    int totalPrice = (int) sheetContent.responseData.summary.amount;
                    int savedPrice = 0;

                    // A saving is shown only when the old total exceeds the current one. For
                    // example, old 150 and current 120 show 30, and equal totals hide the saved
                    // label and its bracket.
                    if (oldPrice > currentPrice) {
                        savedPrice = oldPrice - currentPrice;
                        txtSavedPrice.setVisibility(View.VISIBLE);
                        textSaved.setVisibility(View.VISIBLE);
                        bracketClose.setVisibility(View.VISIBLE);
                    } else {
                        txtSavedPrice.setVisibility(View.GONE);
                        textSaved.setVisibility(View.GONE);
                        bracketClose.setVisibility(View.GONE);
                    }

                    String textTotalPriceValue = String.valueOf(totalPrice);
                    String itemCountValue = String.valueOf(numberOfItems);
                    String savedPriceValue = String.valueOf(savedPrice);
                    // The cart currency is the default. When the user's language is "ar", the
                    // Arabic currency symbol is used instead, and all three numbers pass through
                    // Utilities.convertToArabic.
                    String currency = DataManager.getInstance().getCartCurrency();
                    if (UserPrefManager.getInstance().getUsersLanguage().equalsIgnoreCase("ar")) {
                        currency = UserPrefManager.getInstance().getUsersArCurrencySymbol();
                        textTotalPriceValue = Utilities.convertToArabic(totalPrice);
                        itemCountValue = Utilities.convertToArabic(numberOfItems);
                        savedPriceValue = Utilities.convertToArabic(savedPrice);
                    }

                    String total_ = activity.getString(R.string.total_);
                    String _items = activity.getString(R.string._items);

                    // Built by concatenation, so any spacing around the number comes from the
                    // total_ and _items strings.
                    txtItemCounts.setText(total_ + itemCountValue + " " + _items);
                    textTotalPrice.setText(textTotalPriceValue + " " + currency);
                    txtSavedPrice.setText(savedPriceValue);
                } else {
                    rlPrice.setVisibility(View.GONE);
                }

            }
        }


        // Expanded in every branch, so failure and loading states appear immediately too.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Cancelling the previous countdown stops an earlier show from hiding the sheet while
        // newer content is on screen, so each call gets the full five seconds.
        if (myTimer != null) {
            myTimer.cancel();
        }

        // Runs 5000 ms with 1000 ms ticks that do nothing. onFinish hides the sheet, and the
        // sheet's state callback then clears myTimer.
        myTimer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }.start();
    }

    /**
     * Shows the no-connection message through the inline panel or the snackbar fallback.
     */
    public static void showInternetFailureAlert(final Activity activity, RetryListener retryListener) {
        showAlertWithMessage(activity, activity.getString(R.string.no_internet_connection), retryListener);
    }

    /**
     * Same as the connectivity alert, but with the server-error message.
     */
    public static void showServerErrorAlert(final Activity activity, RetryListener retryListener) {
        showAlertWithMessage(activity, activity.getString(R.string.server_error_occured), retryListener);
    }

    /**
     * Looks for an error panel in the activity's own layout. If the panel exists it is revealed
     * and filled; otherwise a retry snackbar is shown. A null listener is allowed on both paths.
     */
    public static void showAlertWithMessage(final Activity activity,
                                            final String message, final RetryListener listener) {
        final View errorLayout = activity.findViewById(R.id.server_error_layout);
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            TextView msgTxt = activity.findViewById(R.id.txt_server_error);
            TextView msgDescTxt = activity.findViewById(R.id.txt_server_error_desc);
            if (msgDescTxt != null) {
                // The description line always shows the generic something-went-wrong text, while
                // the caller's message goes into the headline view.
                msgDescTxt.setText(activity.getString(R.string.something_went_wrong));
            }
            if (msgTxt != null) {
                msgTxt.setText(message);
            }

            Button retryButton = activity.findViewById(R.id.btn_retry);

            if (retryButton != null) {
                retryButton.setText(activity.getString(R.string.retry));

                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry acts only when Utilities.hasNetworkConnection reports a
                        // connection. Otherwise the tap does nothing and the panel stays visible.
                        if (Utilities.hasNetworkConnection()) {
                            errorLayout.setVisibility(View.GONE);
                            if (listener != null)
                                listener.onRetry();
                        }
                    }
                });
            }
        } else {
            showRetrySnackBarAlert(activity, message, listener);
        }
    }


    /**
     * Binds a bottom sheet layout with a single item image, name and price. The cart icon and the
     * success area both set Constants.COUPON_DISPLAY to "Cart" before opening the cart, and the
     * checkout icon goes straight to checkout.
     */
    private void initiliaseBottomSheet(final Activity activity) {
        layoutBottomSheet = activity.findViewById(R.id.bottom_sheet);
        txtItemNameBottomSheet = layoutBottomSheet.findViewById(R.id.txt_item_name);
        txtItemPriceBottomSheet = layoutBottomSheet.findViewById(R.id.txt_item_price);
        imgItemBottomSheet = layoutBottomSheet.findViewById(R.id.img_item_img);
        LinearLayout layoutText = layoutBottomSheet.findViewById(R.id.text_area);
        ImageView imgCart = layoutBottomSheet.findViewById(R.id.img_cart);
        ImageView imgCheckOut = layoutBottomSheet.findViewById(R.id.img_checkout);
        ImageView imgIcon = layoutBottomSheet.findViewById(R.id.icon_close);
        layoutBottomSheetSuccess = layoutBottomSheet.findViewById(R.id.ll_success);
        layoutBottomSheetFailure = layoutBottomSheet.findViewById(R.id.rl_failure);
        txtFailureBottomSheet = layoutBottomSheet.findViewById(R.id.txt_failure);
        progressBottomSheet = layoutBottomSheet.findViewById(R.id.progress_bar);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // When the sheet reaches the hidden state, whether by timer or by user action, the timer
        // reference is dropped.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    System.out.println("hiding  bottom sheet");
                    myTimer = null;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.COUPON_DISPLAY = "Cart";
                NavigationHelper.startCartActivity(activity);
            }
        });


        layoutBottomSheetSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.COUPON_DISPLAY = "Cart";
                NavigationHelper.startCartActivity(activity);
            }
        });


        imgCheckOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.startCheckOutActivity(activity);
            }
        });


        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

    }


    /**
     * Binds a checkout-style sheet layout. "View all items" opens the cart and the place-order
     * button opens checkout, and each also logs an Adjust analytics event. Both set fields shared
     * with the other binders.
     */
    private void initiliaseBottomSheet1(final Activity activity) {
        layoutBottomSheet = activity.findViewById(R.id.bottom_sheet);
        layoutCheckout = layoutBottomSheet.findViewById(R.id.layout_checkout);
        progressBarCheckout = layoutBottomSheet.findViewById(R.id.progress_bar_checkout);
        txtItemNameBottomSheet = layoutBottomSheet.findViewById(R.id.product_name);
        txtItemPriceBottomSheet = layoutBottomSheet.findViewById(R.id.product_price);
        txtOrderPriceBottomSheet = layoutBottomSheet.findViewById(R.id.text_total_price);
        txtItemCounts = layoutBottomSheet.findViewById(R.id.text_item_count);
        txtViewAllItems = layoutBottomSheet.findViewById(R.id.text_view_all_items);
        txtViewAllItems.setText(activity.getString(R.string.view_all_items));
        imgItemBottomSheet = layoutBottomSheet.findViewById(R.id.product_image);
        Button button = layoutBottomSheet.findViewById(R.id.btn_checkout);
        button.setText(activity.getString(R.string.place_order));
        ImageView imgIcon = layoutBottomSheet.findViewById(R.id.icon_close);
        layoutBottomSheetSuccess = layoutBottomSheet.findViewById(R.id.ll_success);
        layoutBottomSheetFailure = layoutBottomSheet.findViewById(R.id.rl_failure);
        txtFailureBottomSheet = layoutBottomSheet.findViewById(R.id.txt_failure);
        progressBottomSheet = layoutBottomSheet.findViewById(R.id.progress_bar);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    System.out.println("hiding  bottom sheet");
                    myTimer = null;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        txtViewAllItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.COUPON_DISPLAY = "Cart";
                NavigationHelper.startCartActivity(activity);
                AdjustAnalyticsManager.popupViewAllItems();
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.startCheckOutActivity(activity);
                AdjustAnalyticsManager.popupPlaceOrder();
            }
        });


        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

    }

    /**
     * Views that exist only in the layout bound by initiliaseBottomSheet2.
     */
    private TextView bracketClose, textSaved;
    private TextView txtAddedToCart, txtClose;

    private RecyclerView recyclerViewBottomSheet;
    private TextView textTotalPrice;
    private TextView txtSavedPrice;
    private LinearLayout llClose, progressBarRecyclerView;

    /**
     * The binder used by showAddToCartBottomSheet. It looks up every view in R.id.bottom_sheet and
     * wires the buttons. The recycler gets a vertical linear layout manager, and
     * setHasFixedSize(false) because the list length changes between shows.
     */
    private void initiliaseBottomSheet2(final Activity activity, AddToCartBottomSheetContent sheetContent) {
        layoutBottomSheet = activity.findViewById(R.id.bottom_sheet);
        recyclerViewBottomSheet = layoutBottomSheet.findViewById(R.id.bottom_sheet_recycler_view);
        recyclerViewBottomSheet.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewBottomSheet.setHasFixedSize(false);
        progressBarRecyclerView = layoutBottomSheet.findViewById(R.id.progress_bar_recycler_view);
        layoutBottomSheetSuccess = layoutBottomSheet.findViewById(R.id.ll_success);
        layoutBottomSheetFailure = layoutBottomSheet.findViewById(R.id.rl_failure);
        txtFailureBottomSheet = layoutBottomSheet.findViewById(R.id.txt_failure);
        rlPrice = layoutBottomSheet.findViewById(R.id.rl_price);
        textTotalPrice = layoutBottomSheet.findViewById(R.id.text_total_price);
        txtSavedPrice = layoutBottomSheet.findViewById(R.id.text_saved_price);
        textSaved = layoutBottomSheet.findViewById(R.id.text_saved);
        txtItemCounts = layoutBottomSheet.findViewById(R.id.text_item_count);
        bracketClose = layoutBottomSheet.findViewById(R.id.text_close_bracket);
        llClose = layoutBottomSheet.findViewById(R.id.ll_close);
        txtAddedToCart = layoutBottomSheet.findViewById(R.id.text_added_to_cart);
        txtClose = layoutBottomSheet.findViewById(R.id.text_close);
        btnContinue = layoutBottomSheet.findViewById(R.id.btn_continue_shopping);
        btnPlaceOrder = layoutBottomSheet.findViewById(R.id.btn_place_order);
        ImageView imgIcon = layoutBottomSheet.findViewById(R.id.icon_close);

        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a child of a
        // CoordinatorLayout with a bottom sheet behavior attached.
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    System.out.println("hiding  bottom sheet");
                    myTimer = null;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Continue shopping only hides the sheet and logs the event; the user stays on the current
        // screen.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                AnalyticEventManager.popupContinueShopping();
            }
        });


        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-in users go to checkout with COUPON_DISPLAY set to "Cart"; other users
                // are sent to the login/register screen instead.
                if (SessionManager.getInstance().isLoggedIn()) {
                    Constants.COUPON_DISPLAY = "Cart";
                    NavigationHelper.startCheckOutActivity(activity);
                    AnalyticEventManager.popupPlaceOrder();
                } else {
                    NavigationHelper.startLoginRegisterActivity(activity, false);
                }
            }
        });


        // The close row and the close icon behave the same way: both hide the sheet and log
        // popupClosed.
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                AnalyticEventManager.popupClosed();
            }
        });


        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                AnalyticEventManager.popupClosed();
            }
        });

    }

    /**
     * Root view of the bound sheet; it being non-null is what marks this instance as already
     * bound.
     */
    private FrameLayout layoutBottomSheet;

    private LinearLayout progressBarCheckout, progressBottomSheet;
    private LinearLayout layoutBottomSheetSuccess;
    private RelativeLayout layoutBottomSheetFailure,rlPrice;
    private TextView txtFailureBottomSheet;
    /**
     * Null until a binder runs; the public methods below check for null before using it.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * The one pending auto-hide countdown. It is replaced on each show and cleared when the sheet
     * becomes hidden.
     */
    private CountDownTimer myTimer;
    private LinearLayout layoutCheckout;
    private TextView txtItemNameBottomSheet;
    private TextView txtItemPriceBottomSheet;
    private ImageView imgItemBottomSheet;
    private TextView txtOrderPriceBottomSheet;
    private TextView txtItemCounts;
    private TextView txtViewAllItems;

    /**
     * Returns false before any binder has run, as well as whenever the sheet is not fully
     * expanded.
     */
    public boolean isBottomsheetExpanded() {
        return sheetBehavior != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Does nothing before binding. Hiding triggers the state callback, which clears myTimer.
     */
    public void dismissBottomSheet() {
        if (sheetBehavior != null) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Settings opens this app's details page in system settings, located by a package URI built
     * from the activity's package name, where permissions can be granted by hand. Decline only
     * dismisses.
     */
    public static void displayPermissionRequiredDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(R.string.permissio_required);

        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);

                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.decline, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }
}
