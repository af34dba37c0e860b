/*
 * Sends app analytics to the Adjust SDK. Each static method builds one AdjustEvent from an event
 * token, attaches string partner parameters and, for some commerce events, a revenue amount with a
 * currency code, then passes it to Adjust.trackEvent. The only state shared between calls is the
 * app token and the environment string, which init combines into an AdjustConfig and passes to
 * Adjust.onCreate. The nested lifecycle callbacks forward activity resume and pause to the SDK.
 * Event tokens come from Trackingconstants in the earlier methods and are written as literal
 * strings in the later ones, several of which read the user id from the SessionManager singleton
 * instead of taking it as an argument.
 */
package com.telrenia.store.Analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.AnalyticsModels.EventOrderParameter;
import com.telrenia.store.Models.AnalyticsModels.EventParameter;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.Models.SearchFilter;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.feedback.Feedback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

/**
 * Every method is static, so callers use the class without creating an instance.
 */
public class AdjustAnalyticsManager {
    /**
     * Read once from Trackingconstants when the class loads; init passes it unchanged to the
     * AdjustConfig constructor.
     */
    private static String appToken = Trackingconstants.adjust_appKey;

    /**
     * Written only by setEnv, so it stays null until init has run.
     */
    private static String environment;

    /**
     * Always selects the production environment, stores it in the static field and returns the
     * same value. init keeps the return value in a local variable with the same name, so what
     * reaches AdjustConfig is the returned value and not a later read of the field.
     */
    private static String setEnv() {

        environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        return environment;
    }


    /**
     * hasRegistered selects the sign-up token when true and the login-success token when false.
     * Both branches send the same success result value and the user id taken from eventParameter,
     * which therefore must be non-null.
     */
    public static void logLoginEvent(String user_signup, boolean hasRegistered, EventParameter eventParameter) {


        if (hasRegistered) {
            AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_sign_up);
            event.addPartnerParameter(Trackingconstants.attribute_result, Trackingconstants.attribute_result_success);
            event.addPartnerParameter(Trackingconstants.user_id, eventParameter.getUserID());
            Adjust.trackEvent(event);
        } else {
            AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_login_success);
            event.addPartnerParameter(Trackingconstants.attribute_result, Trackingconstants.attribute_result_success);
            event.addPartnerParameter(Trackingconstants.user_id, eventParameter.getUserID());
            Adjust.trackEvent(event);
        }


    }

    /**
     * Revenue is the order amount in the currency whose ISO 4217 code purchaseparam returns.
     * Currency.getInstance throws IllegalArgumentException for an unknown code, so an invalid code
     * stops the method before trackEvent. String.valueOf on the Currency gives the code back, e.g.
     * "USD" in, "USD" out. The whole product list is serialized by Gson into one JSON string
     * parameter.
     */
    public static void logPurchase(EventOrderParameter purchaseparam, ArrayList<CheckoutResponse.Product> cartItems, String delivery_method, String payment_method) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_ecommerce_purchase);
        event.setRevenue(purchaseparam.getOrderAmount(), String.valueOf(Currency.getInstance(purchaseparam.getCurrency())));
        event.addPartnerParameter(Trackingconstants.order_id, purchaseparam.getOrderID());
        event.addPartnerParameter(Trackingconstants.products, String.valueOf(new Gson().toJson(cartItems)));
        event.addPartnerParameter(Trackingconstants.delivery_method, delivery_method);
        event.addPartnerParameter(Trackingconstants.payment_method, payment_method);
        Adjust.trackEvent(event);
    }

    /**
     * Builds the same payload as logPurchase, but the products come from an order-details basket
     * list instead of checkout products. Both methods send the same purchase token, so the event
     * alone does not show which path produced it.
     */
    public static void logPurchaseOrderDetails(EventOrderParameter purchaseparam, ArrayList<OrderDetailsAPIResponse.BASKET> cartItems, String delivery_method, String payment_method) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_ecommerce_purchase);
        event.setRevenue(purchaseparam.getOrderAmount(), String.valueOf(Currency.getInstance(purchaseparam.getCurrency())));
        event.addPartnerParameter(Trackingconstants.order_id, purchaseparam.getOrderID());
        event.addPartnerParameter(Trackingconstants.products, String.valueOf(new Gson().toJson(cartItems)));
        event.addPartnerParameter(Trackingconstants.delivery_method, delivery_method);
        event.addPartnerParameter(Trackingconstants.payment_method, payment_method);
        Adjust.trackEvent(event);
    }


    /**
     * A null product is skipped without sending anything. Otherwise name, id and source are read
     * from product.DATA and the current price from product.PRICES, so both must be non-null. The
     * price is converted to text with String.valueOf before it is attached.
     */
    public static void logViewedContentEvent(ProductDetailsAPIResponse product, String currency) {

        if (product != null) {
            AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_awok_mobile_content_view);
            event.addPartnerParameter(Trackingconstants.product_name, product.DATA.getnAME());
            event.addPartnerParameter(Trackingconstants.product_id, product.DATA.getiD());
            event.addPartnerParameter(Trackingconstants.price, String.valueOf(product.PRICES.getcURRENT()));
            event.addPartnerParameter(Trackingconstants.user_currency_code, currency);
            event.addPartnerParameter(Trackingconstants.source, product.DATA.getSource());
            Adjust.trackEvent(event);
        }


    }

    /**
     * A null filter is sent as the text "No filter". Otherwise the filter object's own toString
     * text is sent, because the ternary's result is typed as Object before String.valueOf receives
     * it.
     */
    public static void logSearch(String searchTerm, SearchFilter searchFilters, String searchResult) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_view_search);
        event.addPartnerParameter(Trackingconstants.search_term, searchTerm);

        event.addPartnerParameter(Trackingconstants.search_filter, String.valueOf(searchFilters == null ? "No filter" : searchFilters));
        event.addPartnerParameter(Trackingconstants.search_result, searchResult);

        Adjust.trackEvent(event);

    }

    /**
     * Names longer than 100 characters are cut to their first 100. For example, a 130-character
     * name is sent as characters 0 to 99, and a name of exactly 100 is sent unchanged. A null name
     * throws NullPointerException at length(). The price is set as revenue in the product's
     * currency, not as a partner parameter, and an unknown currency code throws in
     * Currency.getInstance.
     */
    public static void logAddToCart(EventProductParameter mParams) {


        if (mParams != null) {
            String productName = mParams.getName().length() > 100 ? mParams.getName().substring(0, 100) : mParams.getName();
            AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_add_to_cart);
            event.addPartnerParameter(Trackingconstants.product_id, mParams.getProductID());
            event.addPartnerParameter(Trackingconstants.product_name, productName);
            event.addPartnerParameter(Trackingconstants.category, mParams.getCategory());
            event.setRevenue(mParams.getPrice(), String.valueOf(Currency.getInstance(mParams.getcurrency())));
            event.addPartnerParameter(Trackingconstants.quantity, String.valueOf(mParams.getQuantity()));
            Adjust.trackEvent(event);
        }

    }

    /**
     * The amount arrives as text and is parsed with Double.parseDouble, so "49.90" becomes 49.9,
     * while a non-numeric or null string throws before the event is sent. Only the currency is
     * read from mParams. cartSize is passed through as text and is not compared with the list's
     * length.
     */
    public static void logStartCheckout(List<CartItem> cartItems, String cartSize, String amount, EventOrderParameter mParams) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_begin_checkout);
        event.addPartnerParameter(Trackingconstants.cart_item_list_size, cartSize);
        event.addPartnerParameter(Trackingconstants.cart_item_list, String.valueOf(new Gson().toJson(cartItems)));
        event.setRevenue(Double.parseDouble(amount), String.valueOf(java.util.Currency.getInstance(mParams.getCurrency())));
        Adjust.trackEvent(event);
    }

    /**
     * The numeric id is sent as text, e.g. 42 becomes "42".
     */
    public static void logRemoveFromCart(int id) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_cart_product_removed);
        event.addPartnerParameter(Trackingconstants.product_id, String.valueOf(id));
        Adjust.trackEvent(event);
    }

    /**
     * status is attached unchanged under the user-answer key.
     */
    public static void optionalUpdate(String status) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_event_optional_update);
        event.addPartnerParameter(Trackingconstants.user_answer, status);
        Adjust.trackEvent(event);
    }

    /**
     * The position gets a fixed text prefix, e.g. position 3 is sent as "Homescreen/Page 3".
     */
    public static void logHomeScroll(int position) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_log_home_scroll);
        event.addPartnerParameter(Trackingconstants.page_number,"Homescreen/Page "+String.valueOf(position));
        Adjust.trackEvent(event);
    }
    public static void logSetScreenName(String screenName) {
    }

    /**
     * Only resume and pause do any work; the other callbacks are empty. Android calls these only
     * after the instance is registered with Application.registerActivityLifecycleCallbacks.
     */
    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Runs on every activity resume, so the SDK is told whenever any activity comes to the
            // foreground.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pairs with onActivityResumed. Moving from one activity to another produces a pause
            // for the old one followed by a resume for the new one.
            Adjust.onPause();
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * status goes under the same result key that logLoginEvent fills with its fixed success value,
     * so the outcome is recorded as text supplied by the caller.
     */
    public static void addCard(String country, String status) {

        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_add_card);
        event.addPartnerParameter(Trackingconstants.user_country, country);
        event.addPartnerParameter(Trackingconstants.attribute_result, status);
        Adjust.trackEvent(event);


    }

    /**
     * Sends only the country, with no card or user details.
     */
    public static void deleteCard(String country) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_delete_card);
        event.addPartnerParameter(Trackingconstants.user_country, country);
        Adjust.trackEvent(event);
    }

    /**
     * Carries only the user id, so every support event for one user looks the same apart from its
     * timing.
     */
    public static void customerSupport(String user_id_) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_customer_support);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        Adjust.trackEvent(event);
    }

    /**
     * The shared link is sent as given, next to the user id.
     */
    public static void itemShare(String user_id_, String link) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_item_share);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.link, link);
        Adjust.trackEvent(event);
    }

    public static void updateQuantity(String user_id_, String item_id) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_update_quantity);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.quantity, item_id);
        Adjust.trackEvent(event);
    }

    /**
     * The coupon value is sent as given, whether or not the coupon was accepted.
     */
    public static void applyCoupon(String user_id_, String value) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_apply_coupon);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.coupon_code, value);
        Adjust.trackEvent(event);

    }

    /**
     * Uses the same delivery-method key as logPurchase and orderCreated.
     */
    public static void updateDelivery(String user_id_, String value) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_update_delivery);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.delivery_method, value);
        Adjust.trackEvent(event);
    }

    /**
     * The payment type and the method id go under two separate keys.
     */
    public static void updatePayment(String user_id_, String type, String method_id) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_update_payment);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.payment, type);
        event.addPartnerParameter(Trackingconstants.payment_id, method_id);
        Adjust.trackEvent(event);
    }

    /**
     * Sends both the new and the previous currency, so a single event records the change in both
     * directions.
     */
    public static void updateCurrency(String user_id_, String currency, String previous_currency) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_update_currency);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.currency, currency);
        event.addPartnerParameter(Trackingconstants.previous_currency, previous_currency);
        Adjust.trackEvent(event);

    }

    /**
     * Only the target language is sent; no previous language is included.
     */
    public static void updateLanguage(String user_id_, String destination) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_update_language);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.language, destination);
        Adjust.trackEvent(event);
    }

    /**
     * Follows the same new-and-previous pattern as updateCurrency.
     */
    public static void updateCountry(String user_id_, String new_country_, String prevCountry) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_update_country);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.country, new_country_);
        event.addPartnerParameter(Trackingconstants.previous_country, prevCountry);
        Adjust.trackEvent(event);

    }

    public static void addAddress(String user_id_, String address_id, String fullName, String personalStreet) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_add_address);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.personal_full_name, fullName);
        event.addPartnerParameter(Trackingconstants.personal_street, personalStreet);
        Adjust.trackEvent(event);
    }

    /**
     * Unlike add and edit, this event sends the address id and no name or street.
     */
    public static void deleteAddress(String user_id_, String address_id) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_delete_address);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.address_id, address_id);
        Adjust.trackEvent(event);

    }

    /**
     * Uses the same full-name and street keys as addAddress, so the two events differ only by
     * token.
     */
    public static void editAddress(String user_id_, String address_id_new, String address_full_name, String address_street) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_edit_address);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.personal_full_name, address_full_name);
        event.addPartnerParameter(Trackingconstants.personal_street, address_street);
        Adjust.trackEvent(event);

    }

    /**
     * Carries only the user id, the same payload as updatePassword and userLogout.
     */
    public static void resetPassword(String user_id_) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_reset_password);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        Adjust.trackEvent(event);
    }

    public static void updatePassword(String user_id_) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_update_password);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        Adjust.trackEvent(event);
    }

    public static void userLogout(String user_id_) {

        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_logout);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        Adjust.trackEvent(event);

    }

    /**
     * All four values are passed through as text with no checks.
     */
    public static void cancelOrder(String user_id,String reason_id,String reason_description,String order_number_) {

        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_cancel_order);
        event.addPartnerParameter(Trackingconstants.user_id, user_id);
        event.addPartnerParameter(Trackingconstants.reason_id, reason_id);
        event.addPartnerParameter(Trackingconstants.reason_description, reason_description);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);

    }

    /**
     * Carries no parameters, so only the token identifies the event.
     */
    public static void tutorialBegin() {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_tutorial_begin);
        Adjust.trackEvent(event);
    }

    public static void tutorialComplete() {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_tutorial_complete);
        Adjust.trackEvent(event);
    }

    public static void editProfile(String user_id_) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_edit_profile);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        Adjust.trackEvent(event);
    }

    /**
     * The mobile number is sent as given, next to the user id.
     */
    public static void mobileVerify(String user_id_, String mobile_) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.mobile_verify);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.mobile, mobile_);
        Adjust.trackEvent(event);

    }

    /**
     * The tracking value is sent under the order id key, and no user id is attached.
     */
    public static void logPhoneVerifyFromTrackOrder(String trackOrder) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.mobile_verify_track_order);
        event.addPartnerParameter(Trackingconstants.order_id, trackOrder);
        Adjust.trackEvent(event);
    }

    /**
     * The variant's id is sent under the general product id key.
     */
    public static void productVariant(String user_id_, String id_) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.product_variant);
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.product_id, id_);
        Adjust.trackEvent(event);
    }

    /**
     * Builds the same payload as logAddToCart, including the 100-character name cut and the
     * revenue in the product's currency, and differs only in its token.
     */
    public static void logAddToWishList(EventProductParameter mParams) {


        if (mParams != null) {
            String productName = mParams.getName().length() > 100 ? mParams.getName().substring(0, 100) : mParams.getName();
            AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_add_to_wishlist);
            event.addPartnerParameter(Trackingconstants.product_id, mParams.getProductID());
            event.addPartnerParameter(Trackingconstants.product_name, productName);
            event.addPartnerParameter(Trackingconstants.category, mParams.getCategory());
            event.setRevenue(mParams.getPrice(), String.valueOf(Currency.getInstance(mParams.getcurrency())));
            event.addPartnerParameter(Trackingconstants.quantity, String.valueOf(mParams.getQuantity()));
            Adjust.trackEvent(event);
        }

    }

    /**
     * Same payload and null handling as logAddToWishList, with the wishlist-removal token.
     */
    public static void logRemoveFromWishList(EventProductParameter mParams) {

        if (mParams != null) {
            String productName = mParams.getName().length() > 100 ? mParams.getName().substring(0, 100) : mParams.getName();
            AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_remove_from_wishlist);
            event.addPartnerParameter(Trackingconstants.product_id, mParams.getProductID());
            event.addPartnerParameter(Trackingconstants.product_name, productName);
            event.addPartnerParameter(Trackingconstants.category, mParams.getCategory());
            event.setRevenue(mParams.getPrice(), String.valueOf(Currency.getInstance(mParams.getcurrency())));
            event.addPartnerParameter(Trackingconstants.quantity, String.valueOf(mParams.getQuantity()));
            Adjust.trackEvent(event);
        }

    }

    /**
     * Same payload and null handling as logAddToWishList, with the move-to-wishlist token.
     */
    public static void logMoveToWishList(EventProductParameter mParams) {


        if (mParams != null) {
            String productName = mParams.getName().length() > 100 ? mParams.getName().substring(0, 100) : mParams.getName();
            AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_move_to_wishlist);
            event.addPartnerParameter(Trackingconstants.product_id, mParams.getProductID());
            event.addPartnerParameter(Trackingconstants.product_name, productName);
            event.addPartnerParameter(Trackingconstants.category, mParams.getCategory());
            event.setRevenue(mParams.getPrice(), String.valueOf(Currency.getInstance(mParams.getcurrency())));
            event.addPartnerParameter(Trackingconstants.quantity, String.valueOf(mParams.getQuantity()));
            Adjust.trackEvent(event);
        }

    }

    /**
     * Gets the currency code with toString instead of String.valueOf. For a non-null Currency both
     * return the same ISO code, so the payload matches the wishlist methods.
     */
    public static void logMoveToCart(EventProductParameter mParams) {


        if (mParams != null) {
            String productName = mParams.getName().length() > 100 ? mParams.getName().substring(0, 100) : mParams.getName();
            AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_move_to_cart);
            event.addPartnerParameter(Trackingconstants.product_id, mParams.getProductID());
            event.addPartnerParameter(Trackingconstants.product_name, productName);
            event.addPartnerParameter(Trackingconstants.category, mParams.getCategory());
            event.setRevenue(mParams.getPrice(), Currency.getInstance(mParams.getcurrency()).toString());
            event.addPartnerParameter(Trackingconstants.quantity, String.valueOf(mParams.getQuantity()));
            Adjust.trackEvent(event);
        }

    }

    /**
     * Builds the config from the given context, the static app token and the environment from
     * setEnv, sets the SDK's log level to debug, and starts the SDK with Adjust.onCreate.
     */
    public static void init(Context applicationContext) {

        String environment = setEnv();
        AdjustConfig config = new AdjustConfig(applicationContext, appToken, environment);
        config.setLogLevel(LogLevel.DEBUG);
        Adjust.onCreate(config);

    }


    /**
     * Sends only the order id of the repeated order.
     */
    public static void repeatOrderSuccess(String orderId) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_repeat_order);
        event.addPartnerParameter(Trackingconstants.order_id, orderId);
        Adjust.trackEvent(event);
    }

    /**
     * Sends the token alone; no reason or order details are attached.
     */
    public static void checkout_failed_response() {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_checkout_failed);
        Adjust.trackEvent(event);

    }

    /**
     * Sends the token alone, with no parameters.
     */
    public static void show_delivery_calculation() {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_show_delivery_calculation);
        Adjust.trackEvent(event);
    }

    /**
     * Unlike the other revenue methods, the currency string is passed to setRevenue without a
     * Currency.getInstance lookup, so it is not checked here. orderAmount is a boxed Double that
     * is unboxed for the call, so a null amount throws NullPointerException. The raw request and
     * response texts are attached under literal keys.
     */
    public static void orderCreated(String userid, String ordernumber, String deliverymethod, String paymentmethod, String orderdate, String orderReq, String orderRes, Double orderAmount, String currency) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_order_create);
        event.addPartnerParameter(Trackingconstants.user_id, userid);
        event.addPartnerParameter(Trackingconstants.order_number, ordernumber);
        event.addPartnerParameter(Trackingconstants.delivery_method, deliverymethod);
        event.addPartnerParameter(Trackingconstants.payment_method, paymentmethod);
        event.addPartnerParameter(Trackingconstants.order_date, orderdate);
        event.addPartnerParameter("order_create_request", orderReq);
        event.addPartnerParameter("order_create_response", orderRes);
        event.setRevenue(orderAmount, currency);
        Adjust.trackEvent(event);
    }

    /**
     * The payment result and the status go under literal keys, not Trackingconstants entries.
     */
    public static void paymentStatus(String userid, String ordernumber, String paymentresult, String status) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_payment_status);
        event.addPartnerParameter(Trackingconstants.user_id, userid);
        event.addPartnerParameter(Trackingconstants.order_number, ordernumber);
        event.addPartnerParameter("payment_result", paymentresult);
        event.addPartnerParameter("status", status);
        Adjust.trackEvent(event);

    }

    /**
     * Reuses the purchase token from logPurchase, but takes the order number, date, payment
     * system, status and user id from the checkout data, and sets no revenue. getUserId() is
     * converted with toString, so a null user id throws NullPointerException.
     */
    public static void ecommercePurchase(CheckoutResponse.Data param) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_ecommerce_purchase);
        event.addPartnerParameter(Trackingconstants.order_number, param.getOrderNum());
        event.addPartnerParameter(Trackingconstants.order_date, param.getOrderDetails().getOrderDate());
        event.addPartnerParameter(Trackingconstants.payment_method, param.getOrderDetails().getPaymentSystem());
        event.addPartnerParameter("order_status", param.getOrderDetails().getStatus());
        event.addPartnerParameter(Trackingconstants.user_id, param.getOrderDetails().getUserId().toString());
        Adjust.trackEvent(event);
    }

    /**
     * The whole order-details data object is serialized by Gson into one JSON parameter.
     */
    public static void orderRepayment(String ordernumber, OrderDetailsAPIResponse.DATA mData) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_order_repayment);
        event.addPartnerParameter(Trackingconstants.order_number, ordernumber);
        event.addPartnerParameter("order_repayment_response", new Gson().toJson(mData));
        Adjust.trackEvent(event);

    }

    /**
     * Each feedback field goes under its own literal key. The date and the rating are converted
     * with String.valueOf; the other fields are attached as returned.
     */
    public static void feedbackSubmitted(Feedback feedback) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_feedback);
        event.addPartnerParameter("feedback_text", feedback.getText());
        event.addPartnerParameter("feedback_image", feedback.getImageUrl());
        event.addPartnerParameter("feedback_from", feedback.getFrom());
        event.addPartnerParameter("feedback_date", String.valueOf(feedback.getDate()));
        event.addPartnerParameter("feedback_token", feedback.getToken());
        event.addPartnerParameter("feedback_type", feedback.getType());
        event.addPartnerParameter("feedback_rating", String.valueOf(feedback.getRating()));
        Adjust.trackEvent(event);

    }

    /**
     * The error text is sent as given, under a literal key.
     */
    public static void addCardFailure(String  error) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_add_card_failure);
        event.addPartnerParameter("error", error);
        Adjust.trackEvent(event);
    }

    /**
     * The installation date and device id are added first, then the referrer entries. HashMap
     * iteration order is not specified, so the referrer parameters are added in no fixed order. A
     * null map throws NullPointerException at keySet.
     */
    public static void installedEvent(String deviceId, HashMap<String, String> installedReferrer, String installed_at_date) {
        AdjustEvent event = new AdjustEvent(Trackingconstants.adjust_installed);
        event.addPartnerParameter("installation_date", installed_at_date);
        event.addPartnerParameter("device_id", deviceId);

        // every referrer entry becomes its own partner parameter
        for (String key : installedReferrer.keySet()) {
            // Each value is looked up again by its key inside the loop.
            event.addPartnerParameter(key, installedReferrer.get(key));

        }
        Adjust.trackEvent(event);

    }

    /**
     * From here on, tokens are literal strings instead of Trackingconstants entries, so changing a
     * token means editing it in place. This method and the next three send the same user id and
     * order number payload.
     */
    public static void webviewClosed(String order_number_, String user_id_) {
        AdjustEvent event = new AdjustEvent("d0xnwv");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    /**
     * Same payload as webviewClosed, with its own token.
     */
    public static void paymentAlert(String order_number_, String user_id_) {
        AdjustEvent event = new AdjustEvent("eyvg4w");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    /**
     * Same payload as webviewClosed, with its own token.
     */
    public static void payNow(String order_number_, String user_id_) {
        AdjustEvent event = new AdjustEvent("1lnqwm");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    /**
     * Same payload as webviewClosed, with its own token.
     */
    public static void payLater(String order_number_, String user_id_) {
        AdjustEvent event = new AdjustEvent("htfoxp");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    /**
     * The user id is read from the SessionManager singleton at call time, so it reflects whoever
     * is logged in when the event fires.
     */
    public static void popupPlaceOrder() {
        AdjustEvent event = new AdjustEvent("1l2cf1");
        event.addPartnerParameter(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        Adjust.trackEvent(event);
    }

    /**
     * Same session-based user id as popupPlaceOrder.
     */
    public static void popupContinueShopping() {
        AdjustEvent event = new AdjustEvent("8rqrwm");
        event.addPartnerParameter(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        Adjust.trackEvent(event);
    }

    /**
     * Same session-based user id as popupPlaceOrder.
     */
    public static void popupClosed() {
        AdjustEvent event = new AdjustEvent("jzi0bc");
        event.addPartnerParameter(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        Adjust.trackEvent(event);
    }

    /**
     * Sends the token alone, without the user id that the other popup events carry.
     */
    public static void popupViewAllItems() {
        AdjustEvent event = new AdjustEvent("4g9eel");
        Adjust.trackEvent(event);
    }

    /**
     * Records both payment methods under literal keys, with the user id from the session and the
     * order number from the caller.
     */
    public static void paymentMethodChanged(String order_number_, String prev_payment_method_, String new_payment_method_) {
        AdjustEvent event = new AdjustEvent("5u0qad");
        event.addPartnerParameter(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        event.addPartnerParameter("old_payment_method", prev_payment_method_);
        event.addPartnerParameter("new_payment_method", new_payment_method_);
        Adjust.trackEvent(event);
    }

    /**
     * Like the other OTP events, this reads the user id from the session, not from an argument.
     */
    public static void otpSend() {
        AdjustEvent event = new AdjustEvent("785vus");
        event.addPartnerParameter(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        Adjust.trackEvent(event);
    }

    /**
     * Same session-based payload as otpSend.
     */
    public static void otpVerify() {
        AdjustEvent event = new AdjustEvent("n2cv4y");
        event.addPartnerParameter(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        Adjust.trackEvent(event);
    }

    /**
     * The attempt count is sent as text, e.g. i = 2 becomes "2".
     */
    public static void otpResend(int i) {
        AdjustEvent event = new AdjustEvent("e2jozq");
        event.addPartnerParameter("attempt", String.valueOf(i));
        event.addPartnerParameter(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        Adjust.trackEvent(event);
    }

    /**
     * Same session-based payload as otpSend.
     */
    public static void otpRequestCallback() {
        AdjustEvent event = new AdjustEvent("svi280");
        event.addPartnerParameter(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        Adjust.trackEvent(event);
    }


    /**
     * The deals value is passed through as text.
     */
    public static void logDeals_view(String deals_value) {
        AdjustEvent event = new AdjustEvent("1vbb1l");
        event.addPartnerParameter(Trackingconstants.deals_value, deals_value);
        Adjust.trackEvent(event);
    }

    /**
     * Sends the list name and the source that led to it.
     */
    public static void viewItemList(String list_name, String source) {
        AdjustEvent event = new AdjustEvent("3x9xuz");
        event.addPartnerParameter(Trackingconstants.list_name, list_name);
        event.addPartnerParameter(Trackingconstants.source, source);
        Adjust.trackEvent(event);

    }

    /**
     * The selected filter is sent under the filter-value key.
     */
    public static void deals_filter(String selectedItem) {
        AdjustEvent event = new AdjustEvent("sc2cjf");
        event.addPartnerParameter(Trackingconstants.filter_value, selectedItem);
        Adjust.trackEvent(event);
    }

    /**
     * This method and the cancel-order methods after it send the same user id and order number
     * pair, and differ only in their token.
     */
    public static void cancelOrderEmail(String user_id_,String order_number_){
        AdjustEvent event = new AdjustEvent("s86twn");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    public static void cancelOrderCall(String user_id_, String order_number_) {
        AdjustEvent event = new AdjustEvent("2mv2pn");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    public static void cancelMyOrders(String user_id_, String order_number_) {
        AdjustEvent event = new AdjustEvent("jnc6wh");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    public static void cancelContinueShopping(String user_id_,String  order_number_) {
        AdjustEvent event = new AdjustEvent("eusz78");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    /**
     * The token is the same text as the method name, unlike the short literal tokens around it,
     * and no parameters are attached.
     */
    public static void pickup_ok() {
        AdjustEvent event = new AdjustEvent("pickup_ok");
        Adjust.trackEvent(event);
    }

    /**
     * Same user id and order number payload as cancelOrderEmail.
     */
    public static void cancelOrderRequestCallback(String user_id_,String  order_number_) {
        AdjustEvent event = new AdjustEvent("ajd68l");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    /**
     * Same user id and order number payload as cancelOrderEmail.
     */
    public static void cancelOrderOnlineChat(String user_id_, String order_number_) {
        AdjustEvent event = new AdjustEvent("dkaz7k");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    /**
     * Same user id and order number payload as cancelOrderEmail.
     */
    public static void cancelOrderWhatsappContact(String user_id_, String order_number_) {
        AdjustEvent event = new AdjustEvent("yk2u4n");
        event.addPartnerParameter(Trackingconstants.user_id, user_id_);
        event.addPartnerParameter(Trackingconstants.order_number, order_number_);
        Adjust.trackEvent(event);
    }

    /**
     * Sends only the product id, with no user or price.
     */
    public static void logPromo_item(String product_id_) {
        AdjustEvent event = new AdjustEvent("qd2wzh");
        event.addPartnerParameter(Trackingconstants.product_id, product_id_);
        Adjust.trackEvent(event);
    }

    /**
     * Same single product-id payload as logPromo_item, with its own token.
     */
    public static void logShowDetailsButtonClick(String product_id_) {
        AdjustEvent event = new AdjustEvent("l0d8hs");
        event.addPartnerParameter(Trackingconstants.product_id, product_id_);
        Adjust.trackEvent(event);
    }
}
