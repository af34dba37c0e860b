/*
 * Turns app events (orders, payments, one-time codes, popups, order-cancel contact choices,
 * pickup-map actions, deals and feedback) into Flurry events whose parameters are a map of
 * strings. init must run before any logging, because it builds the agent and sets the user
 * identity that later events are attributed to. The class holds no state: each method reads its
 * inputs or SessionManager at call time and makes one FlurryAgent.logEvent call. Most methods
 * build a fresh HashMap, some log a bare event name, and installedEvent logs into the map the
 * caller passes.
 */
package com.telrenia.store.Analytics;

import android.content.Context;
import android.util.Log;

import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.AnalyticsModels.EventOrderParameter;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.R;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.feedback.Feedback;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FlurryAnalyticsManager {

    /**
     * Builds the Flurry agent with the app key from the string resource flurry_app_id. It captures
     * uncaught exceptions, counts background sessions in metrics, logs at verbose level and turns
     * on every performance metric. It then sets the user identity once, so call it early, before
     * any of the event methods below.
     */
    public static void init(Context baseContext) {

        new FlurryAgent.Builder()
                .withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics(true)
                .withLogLevel(Log.VERBOSE)
                .withPerformanceMetrics(FlurryPerformance.ALL)
                .build(baseContext, baseContext.getResources().getString(R.string.flurry_app_id));

        // A signed-in user is tracked by the SessionManager user id. When that id is null, the
        // device advertising id is used instead, so events are still tied to one device before
        // login.
        if (SessionManager.getInstance().getLoggedInUserID() != null)
            FlurryAgent.setUserId(SessionManager.getInstance().getLoggedInUserID());
        else {
            FlurryAgent.setUserId(Utilities.fetchAdvertisingId());
        }

    }

    /**
     * Replaces the identity chosen in init. For example, call it after login so later events carry
     * the real user id instead of the advertising id.
     */
    public static void setFlurryUserId(String userId) {
        FlurryAgent.setUserId(userId);

    }

    /**
     * orderAmount is converted with toString, so a null amount throws NullPointerException before
     * anything is logged. The raw request and response strings are stored as parameter values
     * exactly as the caller passes them.
     */
    public static void orderCreated(String userId,String orderNumber,String deliveryMethod,String paymentMethod, String orderDate, String orderCreateRequest, String orderCreateResponse,Double orderAmount,String currencyCode) {
        Map<String, String> orderCreate = new HashMap<>();
        orderCreate.put(Trackingconstants.user_id, userId);
        orderCreate.put(Trackingconstants.order_number, orderNumber);
        orderCreate.put(Trackingconstants.delivery_method, deliveryMethod);
        orderCreate.put(Trackingconstants.payment_method, paymentMethod);
        orderCreate.put(Trackingconstants.order_date, orderDate);
        orderCreate.put(Trackingconstants.order_amount, orderAmount.toString());
        orderCreate.put("order_create_request",orderCreateRequest );
        orderCreate.put("order_create_response",orderCreateResponse );
        FlurryAgent.logEvent("order_create", orderCreate);
    }
    /**
     * Records the outcome of a payment attempt for one order: the gateway result text and a status
     * string, both as given.
     */
    public static void paymentStatus(String userId,String orderNumber,String paymentResult, String status) {
        Map<String, String> orderCreate = new HashMap<>();
        orderCreate.put(Trackingconstants.user_id, userId);
        orderCreate.put(Trackingconstants.order_number, orderNumber);
        orderCreate.put("payment_result", paymentResult);
        orderCreate.put("status", status);
        FlurryAgent.logEvent("payment_status", orderCreate);
    }

    /**
     * Reads every value through chained getters on the checkout data, so a null profile, email,
     * order details or user id throws NullPointerException and no event is sent. The numeric user
     * id is turned into text with toString.
     */
    public static void ecommercePurchase(CheckoutResponse.Data data) {
        Map<String, String> orderCreate = new HashMap<>();
        orderCreate.put(Trackingconstants.user_email_id, data.getUserProfiles().getPersonalEmail().getValue());
        orderCreate.put(Trackingconstants.order_number,data.getOrderNum() );
        orderCreate.put(Trackingconstants.order_date, data.getOrderDetails().getOrderDate());
        orderCreate.put(Trackingconstants.payment_method,data.getOrderDetails().getPaymentSystem() );
        orderCreate.put("order_status", data.getOrderDetails().getStatus());
        orderCreate.put(Trackingconstants.user_id, data.getOrderDetails().getUserId().toString());
        FlurryAgent.logEvent(Trackingconstants.ecommerce_purchase, orderCreate);
    }
    /**
     * The whole repayment response object is serialised to JSON with Gson and logged as a single
     * parameter value next to the order number.
     */
    public static void orderRepayment(String orderNumber,OrderDetailsAPIResponse.DATA data ) {
        Map<String, String> orderCreate = new HashMap<>();
        orderCreate.put(Trackingconstants.order_number,orderNumber );
        Gson json = new Gson();
        String jsonString = json.toJson(data);
        orderCreate.put("order_repayment_response", jsonString);
        FlurryAgent.logEvent("order_repayment", orderCreate);
    }

    /**
     * Copies the feedback fields into the event one to one. Date and rating pass through
     * String.valueOf, so each is logged as its text form.
     */
    public static void feedbackSubmitted(Feedback feedback) {

        Map<String, String> feedbackEvent = new HashMap();
        feedbackEvent.put("feedback_text",feedback.getText() );
        feedbackEvent.put("feedback_image",feedback.getImageUrl() );
        feedbackEvent.put("feedback_from",feedback.getFrom() );
        feedbackEvent.put("feedback_date",String.valueOf(feedback.getDate()) );
        feedbackEvent.put("feedback_user_email",feedback.getUserEmail() );
        feedbackEvent.put("feedback_token",feedback.getToken() );
        feedbackEvent.put("feedback_type",feedback.getType() );
        feedbackEvent.put("feedback_rating",String.valueOf(feedback.getRating()));

        FlurryAgent.logEvent("feedback", feedbackEvent);

    }

    public static void addCardFailure(String reason) {
        Map<String, String> addCardError = new HashMap<>();
        addCardError.put("error", reason);
        FlurryAgent.logEvent("add_card_failure", addCardError);
    }

    /**
     * Writes into the caller's referralData map itself rather than a copy, so the caller sees the
     * two added keys afterwards. Any referral entries already named device_id or installation_date
     * are overwritten. A null map throws NullPointerException. The push token is logged under the
     * key device_id.
     */
    public static void installedEvent(String fcmToken, HashMap<String, String> referralData, String intalltime) {
        Map<String, String> fcmParams = referralData;
        fcmParams.put("device_id", fcmToken);
        fcmParams.put("installation_date", intalltime);
        FlurryAgent.logEvent("installed", fcmParams);

    }
    /**
     * Logs the order number and user id when the payment web view is closed.
     */
    public static void webviewClosed(String orderNumer,String userId) {
        Map<String, String> webviewClosed = new HashMap<>();
        webviewClosed.put(Trackingconstants.order_number,orderNumer );
        webviewClosed.put(Trackingconstants.user_id,userId );
        FlurryAgent.logEvent("webveiw_closed", webviewClosed);
    }
    /**
     * Same two parameters as webviewClosed, logged under the payment_alert event name.
     */
    public static void paymentAlert(String orderNumer,String userId) {
        Map<String, String> paymentAlert = new HashMap<>();
        paymentAlert.put(Trackingconstants.order_number,orderNumer );
        paymentAlert.put(Trackingconstants.user_id,userId );
        FlurryAgent.logEvent("payment_alert", paymentAlert);
    }


    /**
     * payNow and payLater log the same order and user pair under different names, so the two
     * choices can be compared per order.
     */
    public static void payNow(String orderNumber, String userId) {
        Map<String, String> payNow = new HashMap<>();
        payNow.put(Trackingconstants.order_number,orderNumber );
        payNow.put(Trackingconstants.user_id,userId );
        FlurryAgent.logEvent("pay_now",payNow);
    }
    public static void payLater(String orderNumber, String userId) {
        Map<String, String> payLater = new HashMap<>();
        payLater.put(Trackingconstants.order_number,orderNumber );
        payLater.put(Trackingconstants.user_id,userId );
        FlurryAgent.logEvent("pay_later",payLater);
    }

    /**
     * The popup methods read the user id from SessionManager when they run. If no one is signed
     * in, that value can be null, and HashMap stores the null as the parameter value.
     */
    public static void popupPlaceOrder() {
        Map<String, String> popupPlaceOrder = new HashMap<>();
        popupPlaceOrder.put(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID() );
        FlurryAgent.logEvent("popup_place_order",popupPlaceOrder);
    }
    public static void popupContinueShopping() {
        Map<String, String> popupContinueShopping = new HashMap<>();
        popupContinueShopping.put(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID() );
        FlurryAgent.logEvent("popup_continue_shopping",popupContinueShopping);
    }
    public static void popupClosed() {
        Map<String, String> popupClosed = new HashMap<>();
        popupClosed.put(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID() );
        FlurryAgent.logEvent("popup_close",popupClosed);
    }
    /**
     * Logged with no parameters, so it carries no user id, unlike the other popup events.
     */
    public static void popupViewAllItems() {
        FlurryAgent.logEvent("popup_view_all_items");
    }

    /**
     * Logs both the previous and the new payment method for one order, together with the user id
     * from the current session.
     */
    public static void paymentMethodChanged(String orderNumber,String oldMethod,String newMethod) {
        Map<String, String> paymentMethodChanged = new HashMap<>();
        paymentMethodChanged.put(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID() );
        paymentMethodChanged.put(Trackingconstants.order_number,orderNumber );
        paymentMethodChanged.put("new_payment_method",newMethod );
        paymentMethodChanged.put("old_payment_method",oldMethod );
        FlurryAgent.logEvent("changed_payment_method",paymentMethodChanged);
    }

    /**
     * The four one-time-code events (send, verify, resend, callback request) all take the user id
     * from SessionManager when they run.
     */
    public static void otpSend() {

        Map<String, String> otpSend = new HashMap<>();
        otpSend.put(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID() );
        FlurryAgent.logEvent("otp_send",otpSend);
    }
    public static void otpVerify() {

        Map<String, String> otpVerify = new HashMap<>();
        otpVerify.put(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID() );
        FlurryAgent.logEvent("otp_verify",otpVerify);
    }
    /**
     * The resend count is logged as text; for example, a count of 3 becomes "3" under the key
     * attempt.
     */
    public static void otpResend(int count) {

        Map<String, String> otpResend = new HashMap<>();
        otpResend.put(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID() );
        otpResend.put("attempt",String.valueOf(count) );
        FlurryAgent.logEvent("otp_resend",otpResend);
    }
    /**
     * Logged under the event name otp_rcc, for a request for a callback on the verification
     * screen.
     */
    public static void otpRequestCallback() {

        Map<String, String> otpRequestCallback = new HashMap<>();
        otpRequestCallback.put(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID() );
        FlurryAgent.logEvent("otp_rcc",otpRequestCallback);
    }

    /**
     * Logs the deals value under the deals_value key, with an event name taken from
     * Trackingconstants.
     */
    public static void logDeals_view(String value) {

        Map<String, String> deals_view = new HashMap<>();
        deals_view.put(Trackingconstants.deals_value,value );
        FlurryAgent.logEvent(Trackingconstants.deals_view,deals_view);

    }

    /**
     * The productId argument is stored under the Trackingconstants.source key, and the list name
     * under list_name.
     */
    public static void viewItemList(String itemList,String productId) {

        Map<String, String> view_item_list = new HashMap<>();
        view_item_list.put(Trackingconstants.list_name,itemList );
        view_item_list.put(Trackingconstants.source,productId );
        FlurryAgent.logEvent(Trackingconstants.view_item_list,view_item_list);

    }
    /**
     * Logs the chosen filter value under the filter_value key, with an event name taken from
     * Trackingconstants.
     */
    public static void deals_filter(String value) {

        Map<String, String> deals_filter = new HashMap<>();
        deals_filter.put(Trackingconstants.filter_value,value );
        FlurryAgent.logEvent(Trackingconstants.deals_filter,deals_filter);

    }
    /**
     * Logs a bare event when pickup is chosen as the delivery method at checkout.
     */
    public static void pickupSelected() {
        FlurryAgent.logEvent("checkout_pickup");
    }

    /**
     * cancelOrderEmail and the five other cancel methods below all log the same user id and order
     * number pair. Only the event name differs, one per contact channel offered when cancelling.
     */
    public static void cancelOrderEmail(String userId, String orderNumber) {
        Map<String, String> cancelOrderEmail = new HashMap();
        cancelOrderEmail.put(Trackingconstants.user_id, userId);
        cancelOrderEmail.put(Trackingconstants.order_number, orderNumber);
        FlurryAgent.logEvent("cancel_email", cancelOrderEmail);
    }
    public static void cancelOrderCall(String userId, String orderNumber) {
        Map<String, String> cancelOrderCall = new HashMap();
        cancelOrderCall.put(Trackingconstants.user_id, userId);
        cancelOrderCall.put(Trackingconstants.order_number, orderNumber);
        FlurryAgent.logEvent("cancel_call", cancelOrderCall);
    }
    public static void cancelMyOrders(String userId, String orderNumber) {

        Map<String, String> cancelMyOrders = new HashMap();
        cancelMyOrders.put(Trackingconstants.user_id, userId);
        cancelMyOrders.put(Trackingconstants.order_number, orderNumber);
        FlurryAgent.logEvent("cancel_my_orders", cancelMyOrders);
    }
    public static void cancelContinueShopping(String userId, String orderNumber) {

        Map<String, String> cancelContinueShopping = new HashMap();
        cancelContinueShopping.put(Trackingconstants.user_id, userId);
        cancelContinueShopping.put(Trackingconstants.order_number, orderNumber);
        FlurryAgent.logEvent("cancel_continue_shopping", cancelContinueShopping);
    }
    /**
     * Coordinates are logged with String.valueOf; for example, 25.2 becomes "25.2".
     * pickup_confirm_location below uses the same format under its own event name.
     */
    public static void pickup_infowindow(double latitude, double longitude) {

        Map<String, String> getLocationResult = new HashMap();
        getLocationResult.put("latitude", String.valueOf(latitude));
        getLocationResult.put("longitude", String.valueOf(longitude));
        FlurryAgent.logEvent("pickup_infowindow",getLocationResult);
    }

    public static void pickup_confirm_location(double latitude, double longitude) {

        Map<String, String> getLocationResult = new HashMap();
        getLocationResult.put("latitude", String.valueOf(latitude));
        getLocationResult.put("longitude", String.valueOf(longitude));
        FlurryAgent.logEvent("pickup_confirm_location",getLocationResult);
    }

    /**
     * Logs the raw search text typed on the pickup map under the key value.
     */
    public static void pickup_search(String value) {

        Map<String, String> getLocationResult = new HashMap();
        getLocationResult.put("value", value);
        FlurryAgent.logEvent("pickup_search",getLocationResult);
    }

    /**
     * pickup_cancel and pickup_ok log bare events for the two pickup-dialog buttons.
     */
    public static void pickup_cancel() {

        FlurryAgent.logEvent("pickup_cancel");
    }

    public static void pickup_ok() {

        FlurryAgent.logEvent("pickup_ok");
    }

    public static void cancelOrderWhatsappContact(String userId, String orderNumber) {

        Map<String, String> cancelOrderWhatsappContact = new HashMap();
        cancelOrderWhatsappContact.put(Trackingconstants.user_id, userId);
        cancelOrderWhatsappContact.put(Trackingconstants.order_number, orderNumber);
        FlurryAgent.logEvent("cancel_whatsapp", cancelOrderWhatsappContact);

    }
    public static void cancelOrderOnlineChat(String userId, String orderNumber) {

        Map<String, String> cancelOrderOnlineChat = new HashMap();
        cancelOrderOnlineChat.put(Trackingconstants.user_id, userId);
        cancelOrderOnlineChat.put(Trackingconstants.order_number, orderNumber);
        FlurryAgent.logEvent("cancel_online_chat", cancelOrderOnlineChat);

    }

    public static void cancelOrderRequestCallback(String userId, String orderNumber) {
        Map<String, String> cancelOrderRequestCallback = new HashMap();
        cancelOrderRequestCallback.put(Trackingconstants.user_id, userId);
        cancelOrderRequestCallback.put(Trackingconstants.order_number, orderNumber);
        FlurryAgent.logEvent("cancel_callback_request", cancelOrderRequestCallback);
    }

    /**
     * Logs one product id under the Trackingconstants.product_id key when a promoted item is
     * shown.
     */
    public static void logPromo_item(String productId) {
        Map<String, String> promo_item = new HashMap<>();
        promo_item.put(Trackingconstants.product_id, productId);
        FlurryAgent.logEvent("promo_item", promo_item);
    }

    public static void logPurchase(EventOrderParameter parameters, ArrayList<CheckoutResponse.Product> product, String deliverType, String paymentType) {

    }

    public static void logPurchaseOrderDeatils(EventOrderParameter parameters, ArrayList<OrderDetailsAPIResponse.BASKET> product, String deliverType, String paymentType) {

    }

    public static void logSetScreenName(String string) {

    }

    /**
     * Uses the same product_id key as logPromo_item, so both events can be joined per product.
     */
    public static void logShowDetailsButtonClick(String productId) {
        Map<String, String> showDetails = new HashMap<>();
        showDetails.put(Trackingconstants.product_id, productId);
        FlurryAgent.logEvent("show_details", showDetails);
    }
}
