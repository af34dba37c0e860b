/*
 * Builds one of three tracker message types from the session and saved preferences, wraps it in
 * its model and hands the Retrofit call to send, which enqueues it. Every message carries the same
 * common fields: user id or GUEST, action, date and time from one Date, device, sale id, the
 * session's getAdId value and country. Calls return at once; the reply arrives on a Retrofit
 * callback and is only logged when it is not a success. getService asks RestClient for the adapter
 * on each event.
 */
package com.telrenia.store.Analytics;

import android.util.Log;

import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AnalyticsModels.EventOrderParameter;
import com.telrenia.store.Models.AnalyticsModels.TrackerModel;
import com.telrenia.store.Models.AnalyticsModels.TrackerModelPurchase;
import com.telrenia.store.Models.AnalyticsModels.TrackerModelResponse;
import com.telrenia.store.Models.AnalyticsModels.TrackerModelSearch;
import com.telrenia.store.Models.SearchFilter;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.ServicesInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The store's own click tracker. Each event is posted once to the clicktracker endpoint of the
 * event-tracking client; a failure is only logged, so tracking never affects the screen that
 * reported the event.
 */
public class AwokAnalytics {

    private static final String TAG = "AwokAnalytics";
    private static final String DEVICE = "android";
    /**
     * Fixed action names for purchase and search; product events take their action from the caller
     * instead.
     */
    private static final String ACTION_PURCHASE = "PURCHASE_ITEM";
    private static final String ACTION_SEARCH = "SEARCH";

    /**
     * The tracker takes no auth key from the app, so the x-auth-key header is left out.
     */
    private static final String AUTH_KEY = null;

    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private AwokAnalytics() {
    }

    /**
     * Product event such as VIEW_ITEM, ADD_ITEM, REMOVE_ITEM or the wishlist moves.
     */
    public static void cartViewItem(String productId, String action) {
        TrackerModel.Message message = new TrackerModel.Message();
        // One Date feeds both the date and the time field, so the two cannot fall on opposite
        // sides of a second or of midnight.
        Date now = new Date();
        message.setuSER_ID(getUserId());
        message.setaCTION(action);
        message.setpRODUCT_ID(productId);
        message.setdATE(formatDate(now));
        message.settIME(formatTime(now));
        message.setdEVICE(DEVICE);
        message.setSALE_ID(UserPrefManager.getInstance().getUsersSaleID());
        message.setgA_ID(SessionManager.getInstance().getAdId());
        message.setcountrycode(UserPrefManager.getInstance().getUsersCountry());

        TrackerModel model = new TrackerModel();
        model.setMessage(message);
        send(getService().getcartViewItem(AUTH_KEY, model));
    }

    /**
     * Order placed. Items maps each checkout product id to its quantity; PRODUCT_ID lists the
     * same ids separated by commas.
     */
    public static void purchaseItem(String orderId, EventOrderParameter order) {
        TrackerModelPurchase.Message message = new TrackerModelPurchase.Message();
        Date now = new Date();
        message.setuSER_ID(getUserId());
        message.setaCTION(ACTION_PURCHASE);
        message.setORDER_ID(orderId);
        message.setdATE(formatDate(now));
        message.settIME(formatTime(now));
        message.setdEVICE(DEVICE);
        message.setSALE_ID(UserPrefManager.getInstance().getUsersSaleID());
        message.setgA_ID(SessionManager.getInstance().getAdId());
        message.setcountrycode(UserPrefManager.getInstance().getUsersCountry());

        // Keyed by product id, so an id listed twice keeps only its last quantity in items while
        // productIds lists it twice.
        HashMap<String, Object> items = new HashMap<>();
        StringBuilder productIds = new StringBuilder();
        // A null order or product list still sends the event, with an empty PRODUCT_ID and empty
        // items.
        if (order != null && order.getProducts() != null) {
            for (CheckoutResponse.Product product : order.getProducts()) {
                // Entries without an id are skipped for both fields, so the map and the id list
                // stay in step.
                if (product == null || product.id == null) {
                    continue;
                }
                items.put(product.id, product.quantity);
                // The comma goes before every id but the first, e.g. ids 12 and 40 give "12,40".
                if (productIds.length() > 0) {
                    productIds.append(",");
                }
                productIds.append(product.id);
            }
        }
        message.setpRODUCT_ID(productIds.toString());
        message.setselectedItems(items);

        TrackerModelPurchase model = new TrackerModelPurchase();
        model.setMessage(message);
        send(getService().getPurchaseEvent(AUTH_KEY, model));
    }

    /**
     * Search made, with the filter that was applied to it (null when none was).
     */
    public static void searchItem(String query, SearchFilter filter) {
        TrackerModelSearch.Message message = new TrackerModelSearch.Message();
        Date now = new Date();
        message.setuSER_ID(getUserId());
        message.setaCTION(ACTION_SEARCH);
        message.setqUERY(query);
        message.setdATE(formatDate(now));
        message.settIME(formatTime(now));
        message.setdEVICE(DEVICE);
        message.setSALE_ID(UserPrefManager.getInstance().getUsersSaleID());
        message.setgA_ID(SessionManager.getInstance().getAdId());
        message.setcountrycode(UserPrefManager.getInstance().getUsersCountry());
        // Without a filter the price, fulfilment and selected-item fields stay unset on the
        // message.
        if (filter != null) {
            message.setpriceMax(filter.maxPrice);
            message.setpriceMin(filter.minPrice);
            message.setFullfilled(filter.fulfilledBy);
            message.setselectedItems(filter.selectedItems);
        }

        TrackerModelSearch model = new TrackerModelSearch();
        model.setMessage(message);
        send(getService().getSearchItem(AUTH_KEY, model));
    }

    private static ServicesInterface getService() {
        // No app headers, on the event-tracking base URL.
        return RestClient.getAdapter(true, true);
    }

    private static void send(Call<TrackerModelResponse> call) {
        // enqueue runs the request on Retrofit's background executor and returns at once; on
        // Android the callbacks are delivered on the main thread.
        call.enqueue(new Callback<TrackerModelResponse>() {
            @Override
            public void onResponse(Call<TrackerModelResponse> call, Response<TrackerModelResponse> response) {
                // Only the status code is logged; the body of a failed reply is not read.
                if (!response.isSuccessful()) {
                    Log.d(TAG, "tracker answered " + response.code());
                }
            }

            @Override
            public void onFailure(Call<TrackerModelResponse> call, Throwable t) {
                // Network and conversion failures end here; the event is dropped, with no retry.
                Log.d(TAG, "tracker not reached: " + t.getMessage());
            }
        });
    }

    /**
     * A guest is sent as "GUEST", as the recommendation requests do.
     */
    private static String getUserId() {
        String userId = SessionManager.getInstance().getLoggedInUserID();
        // Both a null and an empty id count as a guest.
        return userId == null || userId.isEmpty() ? "GUEST" : userId;
    }

    private static String formatDate(Date date) {
        // A new SimpleDateFormat per call, since the class is not thread-safe; Locale.ENGLISH
        // keeps ASCII digits even when the default locale has been set to Arabic.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    private static String formatTime(Date date) {
        // Twenty-four-hour clock in the device time zone, e.g. 14:05:09 for five past two in the
        // afternoon.
        return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date);
    }
}
