/*
 * Sends app analytics events to the Facebook app events logger. Each static method packs its
 * arguments into an Android Bundle and passes it to one shared logger under an event name. Some
 * methods also add the user's currency code or the logged-in user id, read from preference
 * singletons at call time. The event name is either a literal or a Trackingconstants field. The
 * logger is built lazily from the application context on the first event, so AppController must
 * already hold a context by then. Methods without the public modifier are package-private and can
 * only be called from this analytics package.
 */
package com.telrenia.store.Analytics;

import android.os.Bundle;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AnalyticsModels.EventOrderParameter;
import com.telrenia.store.Models.AnalyticsModels.EventParameter;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.feedback.Feedback;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FaceBookEventManager {

    /**
     * Shared logger for every method. It stays null until getLogger first runs and is then reused
     * for the life of the process, since nothing here resets it.
     */
    private static AppEventsLogger myLogger = null;

    /**
     * Creates the logger from the application context held by AppController on first use and
     * returns the same instance afterwards. Every event goes through this method, so the first
     * event of a run is also what builds the logger.
     */
    private static AppEventsLogger getLogger() {
        if (myLogger == null) {
            myLogger = AppEventsLogger.newLogger(AppController.getInstance().getContext());
        }
        return myLogger;
    }


    /**
     * Records a search with the raw query text as its only parameter; a null query is still put
     * into the Bundle as a null value.
     */
    static void logSearchedEvent(String searchString) {
        Bundle patamaters = new Bundle();
        patamaters.putString("fb_search_string", searchString);
        getLogger().logEvent("fb_mobile_search", patamaters);
    }


    /**
     * Logs a product view with the product price as the event's value to sum, passed separately
     * from the Bundle so it can be totalled across events. The source and product name go under
     * Trackingconstants keys, while the content id and type use the standard keys.
     */
    static void logViewedContentEvent(EventProductParameter parameter) {
        Bundle params = new Bundle();

        params.putString("fb_content_type", "Product");
        params.putString(Trackingconstants.product_name, parameter.getName());
        params.putString("fb_content_id", parameter.getProductID());
        params.putString(Trackingconstants.source, parameter.getsource());
        // The currency is read from the user's preferences at logging time, not taken from the
        // parameter, so a currency switch shows up in the next events without any change to
        // callers.
        params.putString("fb_currency", UserPrefManager.getInstance().getUsersCurrencyCode());
        getLogger().logEvent("fb_mobile_content_view", parameter.getPrice(), params);
    }

    /**
     * Same shape as the product view plus the quantity as an int. The value to sum is the
     * parameter's price exactly as given, so 2 items priced 10.0 report a value of 10.0 and a
     * num-items of 2.
     */
    static void logAddedToCart(EventProductParameter parameter) {
        Bundle params = new Bundle();
        params.putString("fb_currency", UserPrefManager.getInstance().getUsersCurrencyCode());
        params.putInt("fb_num_items", parameter.getQuantity());
        params.putString("fb_content_type", "Product");
        params.putString("fb_content_id", parameter.getProductID());
        params.putString("fb_description", parameter.getName());
        getLogger().logEvent("fb_mobile_add_to_cart", parameter.getPrice(), params);

    }

    /**
     * The wishlist add, remove and move events and the move-to-cart event share one layout:
     * currency from preferences, product id and name, and price as value to sum. Only the event
     * name differs.
     */
    static void logAddToWishList(EventProductParameter parameter) {
        Bundle params = new Bundle();
        params.putString("fb_currency", UserPrefManager.getInstance().getUsersCurrencyCode());
        params.putString("fb_content_id", parameter.getProductID());
        params.putString("fb_description", parameter.getName());
        getLogger().logEvent("fb_mobile_add_to_wishlist", parameter.getPrice(), params);
    }

    static void logRemoveFromWishList(EventProductParameter parameter) {
        Bundle params = new Bundle();
        params.putString("fb_currency", UserPrefManager.getInstance().getUsersCurrencyCode());
        params.putString("fb_content_id", parameter.getProductID());
        params.putString("fb_description", parameter.getName());
        getLogger().logEvent(Trackingconstants.remove_from_wishlist, parameter.getPrice(), params);
    }

    static void logMoveToWishList(EventProductParameter parameter) {
        Bundle params = new Bundle();
        params.putString("fb_currency", UserPrefManager.getInstance().getUsersCurrencyCode());
        params.putString("fb_content_id", parameter.getProductID());
        params.putString("fb_description", parameter.getName());
        getLogger().logEvent(Trackingconstants.move_to_wishlist, parameter.getPrice(), params);
    }

    /**
     * Follows the wishlist layout even though the item moves to the cart, so no quantity is sent
     * with it.
     */
    static void logMoveToCart(EventProductParameter parameter) {
        Bundle params = new Bundle();
        params.putString("fb_currency", UserPrefManager.getInstance().getUsersCurrencyCode());
        params.putString("fb_content_id", parameter.getProductID());
        params.putString("fb_description", parameter.getName());
        getLogger().logEvent(Trackingconstants.move_to_cart, parameter.getPrice(), params);
    }


    /**
     * Reports a completed order through the logger's purchase call, which takes the amount and the
     * currency separately from the Bundle. The Bundle carries the order id as content id, the cart
     * count, the currency code, and deliveryCountry and paymentMethod under the delivery and
     * payment method keys.
     */
    static void logPurchased(EventOrderParameter parameter, String deliveryCountry, String paymentMethod) {

        Bundle parameters = new Bundle();
        parameters.putString("fb_content_id", parameter.getOrderID());
        parameters.putInt("fb_num_items", parameter.getCartCount());

        parameters.putString("fb_currency", parameter.getCurrency());

        parameters.putString(Trackingconstants.delivery_method, deliveryCountry);
        parameters.putString(Trackingconstants.payment_method, paymentMethod);
        // Prints the Bundle to standard output before logging, so this line appears even when the
        // purchase call below then throws.
        System.out.println("Logging purchase event for facebook" + parameters.toString());

        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // code, and NullPointerException for null. An order whose currency is, say, a blank string
        // is therefore never logged, and the exception reaches the caller. For a double amount,
        // BigDecimal.valueOf goes through its decimal string form, so 19.99 stays 19.99.
        getLogger().logPurchase(BigDecimal.valueOf(parameter.getOrderAmount()), Currency.getInstance(parameter.getCurrency()), parameters);

    }

    /**
     * Serves both sign-up and login with an identical Bundle. memberID is stored as the
     * registration method and the user id comes from eventParameter.
     */
    static void logLoginEvent(String memberID, EventParameter eventParameter, boolean isSignup) {

        Bundle parameters = new Bundle();
        parameters.putString("fb_registration_method", memberID);
        parameters.putString(Trackingconstants.user_id, eventParameter.getUserID());

        // isSignup picks between the standard registration event name and the Trackingconstants
        // login name; nothing else in the event changes with it.
        String eventName;
        if (isSignup)
            eventName = "fb_mobile_complete_registration";
        else
            eventName = Trackingconstants.login_success;

        getLogger().logEvent(eventName, parameters);
    }

    /**
     * The product id is stored as an int under the content id key, whereas the product events
     * above store it as a string, so the same key carries different types across events.
     */
    public static void logRemoveFromCartEvent(int id) {
        Bundle params = new Bundle();
        params.putInt("fb_content_id", id);
        getLogger().logEvent(Trackingconstants.cart_product_removed, params);
    }

    public static void logHomeScroll(int pageNumber) {
        Bundle params = new Bundle();
        // The page number becomes a path-like label, so page 3 is sent as "Homescreen/Page 3"
        // under the page number key.
        params.putString(Trackingconstants.page_number, "Homescreen/Page " + String.valueOf(pageNumber));
        getLogger().logEvent(Trackingconstants.scrolling, params);
    }

    /**
     * Stores the first argument under the user country key and the result text under the result
     * attribute key, as written.
     */
    public static void addCard(String userId, String result) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_country, userId);
        params.putString(Trackingconstants.attribute_result, result);
        getLogger().logEvent(Trackingconstants.add_card, params);
    }

    public static void deleteCard(String userId) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_country, userId);
        getLogger().logEvent(Trackingconstants.delete_card, params);
    }

    public static void customerSupport(String userId) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        getLogger().logEvent(Trackingconstants.customer_support, params);
    }

    /**
     * id goes under the user id key and source under the link key.
     */
    public static void itemShare(String id, String source) {

        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.link, source);
        getLogger().logEvent(Trackingconstants.item_share, params);
    }

    /**
     * This and the update events that follow each pair the given id under the user id key with one
     * or two values describing the change. The values pass through unchanged as strings.
     */
    public static void updateQuantity(String id, String quantityCode) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.quantity, quantityCode);
        getLogger().logEvent(Trackingconstants.update_quantity, params);
    }

    public static void applyCoupon(String id, String coupon_code) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.coupon_code, coupon_code);
        getLogger().logEvent(Trackingconstants.apply_coupon, params);
    }

    public static void updateDelivery(String id, String delivery_method) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.delivery_method, delivery_method);
        getLogger().logEvent(Trackingconstants.update_delivery, params);

    }

    /**
     * Sends the payment value and the payment id under two separate keys next to the user id.
     */
    public static void updatePayment(String id, String payment, String payment_id) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.payment, payment);
        params.putString(Trackingconstants.payment_id, payment_id);
        getLogger().logEvent(Trackingconstants.update_payment, params);
    }

    /**
     * Sends both the new and the previous currency so a single event shows the switch; for
     * example, currentCurrency "EUR" with oldCurrency "USD".
     */
    public static void updateCurrency(String id, String currentCurrency, String oldCurrency) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.currency, currentCurrency);
        params.putString(Trackingconstants.previous_currency, oldCurrency);
        getLogger().logEvent(Trackingconstants.update_currency, params);
    }

    public static void updateLanguage(String id, String language) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.language, language);
        getLogger().logEvent(Trackingconstants.update_language, params);
    }

    /**
     * currentCountrycode goes under the country key and countryCode under the previous country
     * key, so the argument order decides which is which.
     */
    public static void updateCountry(String id, String currentCountrycode, String countryCode) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.country, currentCountrycode);
        params.putString(Trackingconstants.previous_country, countryCode);
        getLogger().logEvent(Trackingconstants.update_country, params);
    }

    /**
     * Sends the user id with the address's full name and street as plain text parameters; the edit
     * event below uses the same keys.
     */
    public static void addAddress(String id,String addressID, String name, String street) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.personal_full_name, name);
        params.putString(Trackingconstants.personal_street, street);
        getLogger().logEvent(Trackingconstants.add_address, params);
    }

    /**
     * Identifies the removed address by its address id alone, next to the user id.
     */
    public static void deleteAddress(String id, String address_id) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.address_id, address_id);
        getLogger().logEvent(Trackingconstants.delete_address, params);
    }

    public static void editAddress(String id, String address_id, String name, String street) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.personal_full_name, name);
        params.putString(Trackingconstants.personal_street, street);
        getLogger().logEvent(Trackingconstants.edit_address, params);
    }

    public static void resetPassword(String id) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        getLogger().logEvent(Trackingconstants.reset_password, params);
    }

    public static void updatePassword(String id) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        getLogger().logEvent(Trackingconstants.update_password, params);
    }

    public static void userLogout(String id) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        getLogger().logEvent(Trackingconstants.logout, params);
    }

    /**
     * Carries both the cancel reason id and its description text, plus the order number.
     */
    public static void cancelOrder(String id, String reason_id, String reason_description, String order_number) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.reason_id, reason_id);
        params.putString(Trackingconstants.reason_description, reason_description);
        params.putString(Trackingconstants.order_number, order_number);
        getLogger().logEvent(Trackingconstants.cancel_order, params);
    }

    public static void mobileVerify(String id, String mobile) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.mobile, mobile);
        getLogger().logEvent(Trackingconstants.mobile_verify, params);
    }

    /**
     * Keyed by the order id, with no user id in the Bundle.
     */
    public static void logPhoneVerifyFromTrackOrder(String orderId) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.order_id, orderId);
        getLogger().logEvent(Trackingconstants.mobile_verify_track_order, params);
    }

    public static void productVariant(String id, String product_id) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        params.putString(Trackingconstants.product_id, product_id);
        getLogger().logEvent(Trackingconstants.product_variant, params);
    }

    /**
     * Sends the user's answer to the optional update prompt as given.
     */
    public static void logOptionalUpdateEvent(String usrAnswer) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_answer, usrAnswer);
        getLogger().logEvent(Trackingconstants.event_optional_update, params);
    }

    /**
     * The tutorial events use the logger overload without parameters, so they carry only the event
     * name.
     */
    public static void tutorialBegin() {
        getLogger().logEvent(Trackingconstants.tutorial_begin);
    }

    public static void tutorialComplete() {
        getLogger().logEvent(Trackingconstants.tutorial_complete);
    }

    public static void editProfile(String id) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, id);
        getLogger().logEvent(Trackingconstants.edit_profile, params);
    }

    /**
     * Passes a null Bundle, which the logger takes as an event with no parameters. The event name
     * is a literal containing a space, unlike the underscore names used elsewhere.
     */
    public static void logViewedCart() {
        getLogger().logEvent("View Cart", null);
    }

    public static void logViewedCheckOut() {
        getLogger().logEvent("Checkout", null);
    }


    /**
     * The item count and currency come from parameter, and the list size is sent separately as a
     * string. The total is put in the Bundle under "_valueToSum" instead of going through the
     * logger's value argument.
     */
    public static void logStartCheckout(List<CartItem> cartItemList, String cartItemListSize, Double valueToSum, EventOrderParameter parameter) {

        Bundle parameters = new Bundle();
        parameters.putInt("fb_num_items", parameter.getCartCount());
        parameters.putString("fb_currency", parameter.getCurrency());
        parameters.putString(Trackingconstants.cart_item_list_size, cartItemListSize);
        // putDouble unboxes valueToSum, so a null total throws NullPointerException here, before
        // anything is logged.
        parameters.putDouble("_valueToSum", valueToSum);

        getLogger().logEvent("fb_mobile_initiated_checkout", parameters);


    }


    public static void repeatOrderSuccess(String orderId) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.order_id, orderId);
        getLogger().logEvent(Trackingconstants.repeatOrder, params);
    }


    /**
     * Logs the failure with an empty Bundle, so the event has no parameters.
     */
    public static void checkout_failed_response() {
        Bundle params = new Bundle();
        getLogger().logEvent(Trackingconstants.checkout_failed, params);
    }

    /**
     * Uses the overload without a Bundle; only the event name is sent.
     */
    public static void show_delivery_calculation() {
        getLogger().logEvent(Trackingconstants.show_delivery_calculation);
    }


    /**
     * Builds the Bundle from the user id, order number, delivery and payment methods, order date
     * and amount.
     */
    public static void orderCreated(String userId, String orderNumber, String deliveryMethod, String paymentSystem, String orderDate, String paymentUrl, String paymentStatus, Double orderAmount, String screenName) {
        // A failure while building or logging is printed and swallowed; for example, a null
        // orderAmount throws on toString. In that case no event is logged and the caller sees no
        // error.
        try {
            Bundle params = new Bundle();
            params.putString(Trackingconstants.user_id, userId);
            params.putString(Trackingconstants.order_number, orderNumber);
            params.putString(Trackingconstants.delivery_method, deliveryMethod);
            params.putString(Trackingconstants.payment_method, paymentSystem);
            params.putString(Trackingconstants.order_date, orderDate);
            params.putString(Trackingconstants.order_amount, orderAmount.toString());
            getLogger().logEvent("order_create", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw payment response and status strings go under literal keys next to the user id and
     * order number.
     */
    public static void paymentStatus(String userId, String orderNumber, String paymentResponse, String status) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, orderNumber);
        params.putString("payment_result", paymentResponse);
        params.putString("status", status);
        getLogger().logEvent("payment_status", params);
    }

    public static void addCardFailure(String error) {
        Bundle params = new Bundle();
        params.putString("error", error);
        getLogger().logEvent("add_card_failure", params);
    }

    /**
     * Reads every value from the checkout response and its order details. With no try block here,
     * unlike orderCreated, a null order details object or a null user id throws
     * NullPointerException to the caller.
     */
    public static void ecommercePurchase(CheckoutResponse.Data orderData) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, orderData.getOrderDetails().getUserId().toString());
        params.putString(Trackingconstants.order_number, orderData.getOrderNum());
        params.putString(Trackingconstants.order_date, orderData.getOrderDetails().getOrderDate());
        params.putString(Trackingconstants.payment_method, orderData.getOrderDetails().getPaymentSystem());
        params.putString("order_status", orderData.getOrderDetails().getStatus());
        params.putString(Trackingconstants.user_id, orderData.getOrderDetails().getUserId().toString());
        getLogger().logEvent(Trackingconstants.ecommerce_purchase, params);
    }

    /**
     * String.valueOf turns the date and rating into text, so a null object becomes "null". The
     * other getters' strings are stored as returned.
     */
    public static void feedbackSubmitted(Feedback data) {
        Bundle params = new Bundle();
        params.putString("feedback_text", data.getText());
        params.putString("feedback_image", data.getImageUrl());
        params.putString("feedback_from", data.getFrom());
        params.putString("feedback_date", String.valueOf(data.getDate()));
        params.putString("feedback_token", data.getToken());
        params.putString("feedback_type", data.getType());
        params.putString("feedback_rating", String.valueOf(data.getRating()));
        getLogger().logEvent("feedback", params);
    }

    /**
     * Serialises the whole repayment response with Gson into one JSON string parameter, so the
     * event carries every serialised field of the response. A null response becomes the text
     * "null".
     */
    public static void orderRepayment(String orderNumber, OrderDetailsAPIResponse.DATA response) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.order_number, orderNumber);
        String resp = new Gson().toJson(response);
        params.putString("order_repayment_response", resp);
        getLogger().logEvent("order_repayment", params);
    }

    /**
     * screen_name is stored under the device id key and response under the installation date key.
     */
    public static void installedEvent(String screen_name, HashMap<String, String> other_attributes, String response) {

        Bundle params = new Bundle();
        params.putString("device_id", screen_name);
        params.putString("installation_date", response);

        // Each entry of other_attributes is copied in after those two keys. Because
        // Bundle.putString replaces existing keys, a map entry named "device_id" would overwrite
        // the first argument. A null map throws NullPointerException here, before logging.
        Set<String> keySet = other_attributes.keySet();
        for (String key : keySet) {
            params.putString(key, (other_attributes.get(key)));
        }

        getLogger().logEvent(Trackingconstants.installed, params);
    }

    public static void logSetScreenName(String previoussScreenName) {
    }

    public static void webviewClosed(String orderNumber, String userId) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, orderNumber);
        getLogger().logEvent("webveiw_closed", params);
    }

    /**
     * The payment alert, pay now and pay later events each send the user id and order number and
     * differ only in their literal event name.
     */
    public static void paymentAlert(String orderNumber, String userId) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, orderNumber);
        getLogger().logEvent("payment_alert", params);
    }

    public static void payNow(String orderNumber, String userId) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, orderNumber);
        getLogger().logEvent("pay_now", params);
    }

    public static void payLater(String orderNumber, String userId) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, orderNumber);
        getLogger().logEvent("pay_later", params);
    }

    /**
     * The popup and OTP events read the logged-in user id from SessionManager at call time instead
     * of taking it as an argument, so they reflect whoever is signed in when the event fires.
     */
    public static void popupPlaceOrder() {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        getLogger().logEvent("popup_place_order", params);
    }

    public static void popupContinueShopping() {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        getLogger().logEvent("popup_continue_shopping", params);
    }

    public static void popupClosed() {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        getLogger().logEvent("popup_close", params);
    }

    /**
     * Unlike the other popup events, sends an empty Bundle without the user id.
     */
    public static void popupViewAllItems() {
        Bundle params = new Bundle();
        getLogger().logEvent("popup_view_all_items", params);
    }

    /**
     * Records both payment methods; switching from "card" to "cash" sends old_payment_method
     * "card" and new_payment_method "cash".
     */
    public static void paymentMethodChanged(String orderNumber, String previousPaymentMethod, String newPaymentMethod) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        params.putString(Trackingconstants.order_number, orderNumber);
        params.putString("new_payment_method", newPaymentMethod);
        params.putString("old_payment_method", previousPaymentMethod);
        getLogger().logEvent("changed_payment_method", params);
    }

    public static void otpSend() {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        getLogger().logEvent("otp_send", params);
    }

    public static void otpVerify() {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        getLogger().logEvent("otp_verify", params);
    }

    /**
     * attempt is stored with putInt, so the counter stays numeric in the event.
     */
    public static void otpResend(int attempt) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        params.putInt("attempt", attempt);
        getLogger().logEvent("otp_resend", params);
    }

    public static void otpRequestCallback() {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        getLogger().logEvent("otp_rcc", params);
    }

    /**
     * The deal type text goes under the Trackingconstants deals value key.
     */
    public static void logDeals_view(String type_of_deal) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.deals_value, type_of_deal);
        getLogger().logEvent(Trackingconstants.deals_view, params);
    }

    /**
     * The list name and its source are both sent as given.
     */
    public static void viewItemList(String listName, String source) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.list_name, listName);
        params.putString(Trackingconstants.source, source);
        getLogger().logEvent(Trackingconstants.view_item_list, params);
    }

    public static void deals_filter(String filter) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.filter_value, filter);
        getLogger().logEvent(Trackingconstants.deals_filter, params);
    }

    /**
     * Starts the pickup events, which use literal names and keys. The ones with no data send an
     * empty Bundle.
     */
    public static void pickupSelected() {
        Bundle params = new Bundle();
        getLogger().logEvent("checkout_pickup", params);
    }


    /**
     * The first argument is sent as latitude and the second as longitude. String.valueOf converts
     * them to text, so 51.5 becomes "51.5".
     */
    static void pickup_infowindow(double id, double marker) {
        Bundle params = new Bundle();
        params.putString("latitude", String.valueOf(id));
        params.putString("longitude", String.valueOf(marker));
        getLogger().logEvent("pickup_infowindow", params);
    }

    static void pickup_confirm_location(double latitude, double longitude) {
        Bundle params = new Bundle();
        params.putString("latitude", String.valueOf(latitude));
        params.putString("longitude", String.valueOf(longitude));
        getLogger().logEvent("pickup_confirm_location", params);
    }

    /**
     * The search query text goes under the generic "value" key.
     */
    static void pickup_search(String query) {
        Bundle params = new Bundle();
        params.putString("value", query);
        getLogger().logEvent("pickup_search", params);
    }

    public static void pickup_cancel() {
        Bundle params = new Bundle();
        getLogger().logEvent("pickup_cancel", params);
    }

    public static void pickup_ok() {
        Bundle params = new Bundle();
        getLogger().logEvent("pickup_ok", params);
    }

    /**
     * This and the cancel follow-up events below each send the user id and order number. They
     * differ only in the literal event name, which records which contact option or next step was
     * chosen.
     */
    public static void cancelOrderEmail(String userId, String ordernum) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, ordernum);
        getLogger().logEvent("cancel_email", params);
    }

    public static void cancelOrderCall(String userId, String ordernum) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, ordernum);
        getLogger().logEvent("cancel_call", params);
    }

    public static void cancelMyOrders(String userId, String ordernum) {

        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, ordernum);
        getLogger().logEvent("cancel_my_orders", params);
    }

    public static void cancelContinueShopping(String userId, String ordernum) {

        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, ordernum);
        getLogger().logEvent("cancel_continue_shopping", params);
    }

    public static void cancelOrderRequestCallback(String userId, String ordernum) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, ordernum);
        getLogger().logEvent("cancel_callback_request", params);
    }

    public static void cancelOrderOnlineChat(String userId, String ordernum) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, ordernum);
        getLogger().logEvent("cancel_online_chat", params);
    }


    public static void cancelOrderWhatsappContact(String userId, String ordernum) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.user_id, userId);
        params.putString(Trackingconstants.order_number, ordernum);
        getLogger().logEvent("cancel_whatsapp", params);
    }

    /**
     * The promo item and show details events each send only the product id.
     */
    public static void logPromo_item(String product_id) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.product_id, product_id);
        getLogger().logEvent("promo_item", params);
    }

    public static void logShowDetailsButtonClick(String product_id) {
        Bundle params = new Bundle();
        params.putString(Trackingconstants.product_id, product_id);
        getLogger().logEvent("show_details", params);
    }

}
