/*
 * Sends app analytics events and user profile data to the MoEngage SDK. Methods generally build a
 * PayloadBuilder from their arguments, a parameter model or the logged-in session. They then fetch
 * the MoEHelper singleton with the application context from AppController and call trackEvent with
 * an event name, taken either from Trackingconstants or from a literal or constant in this class.
 * A few methods instead set identity or user attributes on the helper (unique id, first name, geo,
 * language) or log the SDK user out, which changes the profile that later events attach to.
 * Product events share one builder, logProductEvent, which adds the user's stored country,
 * language and currency. The class keeps no mutable state of its own; only the SDK helper carries
 * state between calls.
 */
package com.telrenia.store.Analytics;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.DataManager;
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
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so callers use the class name directly; package-private methods are
 * reachable only from the Analytics package, the public ones from anywhere in the app.
 */
public class MoEngageEventManager {



    //region Base Event Params
    private static final String USER_ID = "UserID";
    private static final String FIRST_NAME = "First Name";
    private static final String EMAIL_ID = "Email Id";

    /**
     * GEO and LANGUAGE are used both as event attribute keys in logHomePageEvent and as user
     * attribute names in setGeo, setLanguage and logHomePageEvent, so the event value and the
     * stored profile value share one name.
     */
    private static final String GEO = "Geo";
    private static final String LANGUAGE = "Language";
    /**
     * CURRENCY is sent only as a home page event attribute; no method here stores it as a user
     * attribute.
     */
    private static final String CURRENCY = "Currency";
    //endregion


    //region Login & Logout event names & parameter
    private static final String EVENT_LOGIN = "login";
    //endregion


    //region HomePage event names & parameter
    private static final String EVENT_HOME_PAGE = "Home Page";

    //endregion

    //region Search event names & parameter
    private static final String EVENT_SEARCH = "Search - Listing";
    private static final String SEARCH_STRING = "searchQuery";
    //endregion

    //region Product page names & parameter
    private static final String EVENT_PRODUCT_PAGE = "Product Page";
    private static final String CATEGORY = "Category";
    private static final String PRODUCT_NAME = "Name";
    private static final String COLOR = "Color";
    private static final String PRICE = "Price";
    private static final String BRAND = "Brand";
    private static final String PRODUCT_ID = "ProductId";

    //endregion

    //region AddToCart & Purchase event names & parameter
    private static final String EVENT_ADD_TO_CART = "Add To Cart";
    private static final String EVENT_PURCHASE = "Checkout - Thankyou";
    private static final String PRODUCTS = "Products";
    private static final String QUANTITY = "Quantity";
    private static final String ORDER_ID = "OrderID";
    private static final String ORDER_DATE = "OrderDate";
    private static final String ORDER_AMOUNT = "OrderAmount";
    private static final String ORDER_COUNT = "Count";
    //endregion

    //region Login Event
    static void logMOLoginEvent(EventParameter em)
    {
        // The helper is looked up through the application context on each call rather than cached
        // in a field, so this class holds no reference to a Context.
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        // Identity is applied before the event is tracked, so the helper already knows this user
        // when the login event goes out.
        moEngageHelper.setUniqueId(em.getUserID());
        moEngageHelper.setFirstName(em.getFirstName());

        PayloadBuilder eventAttributes = new PayloadBuilder();

        // The user id and first name are sent twice: once as profile identity above and again as
        // attributes of the login event itself.
        eventAttributes.putAttrString(Trackingconstants.user_id,em.getUserID());
        eventAttributes.putAttrString(Trackingconstants.first_name,em.getFirstName());

       // The event name comes from Trackingconstants.login_success, not from this class's own
       // login constant.
       moEngageHelper.trackEvent(Trackingconstants.login_success,eventAttributes.build());

    }
    //endregion

    //region Logout event
    public static void logMOLogoutEvent()
    {
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        // Ends the SDK user set by logMOLoginEvent or logHomePageEvent; no event payload is built
        // or tracked here.
        moEngageHelper.logoutUser();
    }
    //endregion

    //region Set User Attributes only
    public static void setGeo(String geo)
    {
        // Stores geo only as a user attribute on the profile; unlike the event methods, nothing is
        // tracked.
        MoEHelper.getInstance(AppController.getInstance().getContext())
                .setUserAttribute(GEO,geo);
    }
    public static void setLanguage(String language )
    {
        // Same pattern as setGeo, writing under the LANGUAGE key that logHomePageEvent also
        // writes.
        MoEHelper.getInstance(AppController.getInstance().getContext())
                .setUserAttribute(LANGUAGE,language);
    }

    //endregion

   //region Home Page Event
     static void logHomePageEvent(EventParameter em)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // putAttrString returns the builder, which lets the three attributes be chained in one
        // statement.
        eventPayload.putAttrString(GEO,em.getGeo())
                .putAttrString(LANGUAGE,em.getLanguage())
                .putAttrString(CURRENCY,em.getCurrency());

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());

        // Each home page view re-applies geo, language, unique id and first name to the helper, so
        // the profile is refreshed from em even if no login event was sent in this session.
        moEngageHelper.setUserAttribute(GEO, em.getGeo());
        moEngageHelper.setUserAttribute(LANGUAGE, em.getLanguage());
        moEngageHelper.setUniqueId(em.getUserID());
        moEngageHelper.setFirstName(em.getFirstName());

        // Unlike most methods, the event name is this class's own constant rather than a
        // Trackingconstants field.
        moEngageHelper.trackEvent(EVENT_HOME_PAGE,eventPayload.build());
    }
    //endregion

    //region Search Event
    static void logSearchEvent(String searchKeyword)
    {

        PayloadBuilder eventPayload2 = new PayloadBuilder();
        // The raw keyword is stored unchanged as the single attribute of the search event.
        eventPayload2.putAttrString(Trackingconstants.search_term,searchKeyword);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.view_search,eventPayload2.build());

}
    //endregion

    //region Product page view event
    //Add to cart Page, Add to wishlist, remove from wishlist, move to wishlist, move to cart, product page
    static void logAddToCartEvent(EventProductParameter em)
    {
        // The wrappers below differ only in the event name they pass; add_to_cart is the one name
        // that makes logProductEvent add a quantity.
        logProductEvent(em,Trackingconstants.add_to_cart);
    }

    static void logAddToWishList(EventProductParameter em)
    {
        // The wishlist and move events carry the same attribute set as add-to-cart, minus
        // quantity.
        logProductEvent(em,Trackingconstants.add_to_wishlist);
    }

    static void logRemoveFromWishList(EventProductParameter em)
    {
        logProductEvent(em,Trackingconstants.remove_from_wishlist);
    }

    static void logMoveToWishList(EventProductParameter em)
    {
        logProductEvent(em,Trackingconstants.move_to_wishlist);
    }

    static void logMoveToCart(EventProductParameter em)
    {
        logProductEvent(em,Trackingconstants.move_to_cart);
    }

    static void logProductPage(EventProductParameter em)
    {
        // A product page view is reported under a Trackingconstants content-view name with the
        // same attributes as the cart and wishlist events.
        logProductEvent(em,Trackingconstants.awok_mobile_content_view);
    }

    //Common method for handling product event
    private static void logProductEvent(EventProductParameter em,String eventName)
    {
        // Builds the shared product payload: user context from preferences, then product fields
        // from em, then an optional quantity, and tracks it under eventName.
        PayloadBuilder eventPayload = new PayloadBuilder();

       DataManager.getInstance();
       // Country, language and currency come from the stored user preferences rather than from em,
       // whereas logPurchaseEvent reads the same three keys from its parameter model.
       UserPrefManager userPrefManager = UserPrefManager.getInstance();
        eventPayload.putAttrString(Trackingconstants.user_country,userPrefManager.getUsersCountry())
                .putAttrString(Trackingconstants.user_language,userPrefManager.getUsersLanguage())
                .putAttrString(Trackingconstants.user_currency_code,userPrefManager.getUsersCurrencyCode())
                .putAttrString(Trackingconstants.category,em.getCategory())
                .putAttrString(Trackingconstants.product_name,em.getName())
                .putAttrString(Trackingconstants.color,em.getColor())
                .putAttrDouble(Trackingconstants.price,em.getPrice())
                .putAttrString(Trackingconstants.brand,em.getBrand())
                .putAttrString(Trackingconstants.source,em.getsource())
                .putAttrString(Trackingconstants.product_id,em.getProductID());

        // eventName must be non-null because equals is called on it. The comparison is by content,
        // so, for example, logAddToWishList passes add_to_wishlist, fails this check, and its
        // payload has no quantity key.
        if (eventName.equals(Trackingconstants.add_to_cart))
        {
            // Quantity is an int here; updateQuantity later puts a String under the same key.
            eventPayload.putAttrInt(Trackingconstants.quantity, em.getQuantity());
        }

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());

        // The payload is built after all attributes, including the conditional quantity, have been
        // added.
        moEngageHelper.trackEvent(eventName,eventPayload.build());
    }
    //endregion

    //region Purchase / Thank you page event
    static void  logPurchaseEvent(EventOrderParameter em,String delivery_method, String payment_method)
    {

        PayloadBuilder eventPayload = new PayloadBuilder();
        // Purchase attributes come entirely from em and the two method arguments; no preference or
        // session lookup is made.
        eventPayload.putAttrString(Trackingconstants.user_country, em.getGeo())
                .putAttrString(Trackingconstants.user_language, em.getLanguage())
                .putAttrString(Trackingconstants.user_currency_code, em.getCurrency())
                .putAttrInt(Trackingconstants.order_count, em.getCartCount())
                .putAttrDouble(Trackingconstants.order_amount, em.getOrderAmount())
                .putAttrString(Trackingconstants.order_date, em.getOrderDate())
                .putAttrString(Trackingconstants.order_id, em.getOrderID())
                .putAttrString(Trackingconstants.delivery_method, delivery_method)
                .putAttrString(Trackingconstants.payment_method, payment_method)
                .putAttrString(Trackingconstants.products, new Gson().toJson(em.getProducts()));

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());

        // ecommercePurchase below tracks this same event name with a different attribute set built
        // from a checkout response.
        moEngageHelper.trackEvent(Trackingconstants.ecommerce_purchase, eventPayload.build());

    }
    //endregion
    static void logRemoveFromCart(int productID)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The int id is sent as text, so 1234 becomes "1234", matching the string product ids used
        // by the other product events.
        eventPayload.putAttrString(Trackingconstants.product_id,String.valueOf(productID));

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());

        moEngageHelper.trackEvent(Trackingconstants.cart_product_removed,eventPayload.build());
    }

    static void logHomeScroll(int page) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The page number is embedded in a fixed prefix; page 3 is sent as "Homescreen/Page 3".
        eventPayload.putAttrString(Trackingconstants.page_number,"Homescreen/Page "+String.valueOf(page));

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());

        moEngageHelper.trackEvent(Trackingconstants.scrolling,eventPayload.build());
    }

    static void logOptionalUpdate(String answer){
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The user's answer is recorded as given, with no validation or mapping.
        eventPayload.putAttrString(Trackingconstants.user_answer,answer);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());

        moEngageHelper.trackEvent(Trackingconstants.event_optional_update,eventPayload.build());
    }

    static void addCard(String country, String result) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The country and the outcome text of the card attempt are sent as two string attributes.
        eventPayload.putAttrString(Trackingconstants.user_country,country);
        eventPayload.putAttrString(Trackingconstants.attribute_result,result);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());

        moEngageHelper.trackEvent(Trackingconstants.add_card,eventPayload.build());

    }

    static void  deleteCard(String country) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Only the country is recorded when a card is deleted.
        eventPayload.putAttrString(Trackingconstants.user_country, country);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.delete_card, eventPayload.build());
    }

    static void customerSupport(String userId) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The caller supplies the user id; the popup and OTP methods further down read it from
        // SessionManager instead.
        eventPayload.putAttrString(Trackingconstants.user_id,userId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.customer_support, eventPayload.build());
    }

    static void itemShare(String userId, String link) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        // The shared link is stored as a plain string next to the user id.
        eventPayload.putAttrString(Trackingconstants.link, link);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.item_share, eventPayload.build());
    }

    static void updateQuantity(String userId, String quantity) {

        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        // Quantity arrives here as a String and is stored as text, unlike the int quantity added
        // in logProductEvent.
        eventPayload.putAttrString(Trackingconstants.quantity, quantity);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.update_quantity, eventPayload.build());
    }

    static void applyCoupon(String userId, String couponName) {

        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        // The coupon text is sent under Trackingconstants.coupon_code exactly as typed by the
        // caller.
        eventPayload.putAttrString(Trackingconstants.coupon_code, couponName);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.apply_coupon, eventPayload.build());
    }

    static void updateDelivery(String userId, String delivery) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        // Reuses the delivery_method key that logPurchaseEvent and orderCreated also send.
        eventPayload.putAttrString(Trackingconstants.delivery_method, delivery);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.update_delivery, eventPayload.build());
    }

    static void updatePayment(String userId, String payment, String paymentId) {

        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        // Both the payment label and its id are recorded, so the same label with different ids can
        // be told apart.
        eventPayload.putAttrString(Trackingconstants.payment, payment);
        eventPayload.putAttrString(Trackingconstants.payment_id, paymentId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.update_payment, eventPayload.build());
    }

    static void updateCurrency(String userId, String currency, String previousCurrency) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        // Both the new and the previous currency are sent, so the direction of the switch is
        // recorded in one event.
        eventPayload.putAttrString(Trackingconstants.currency, currency);
        eventPayload.putAttrString(Trackingconstants.previous_currency, previousCurrency);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.update_currency, eventPayload.build());

    }

    static void updateLanguage(String userId, String language) {

        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        // Only the new language is sent; no previous value is recorded, unlike the currency and
        // country updates.
        eventPayload.putAttrString(Trackingconstants.language, language);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.update_language, eventPayload.build());
    }

    static void updateCountry(String userId, String country, String previousCountry) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        // As in updateCurrency, new and previous values go into one event.
        eventPayload.putAttrString(Trackingconstants.country, country);
        eventPayload.putAttrString(Trackingconstants.previous_country, previousCountry);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.update_country, eventPayload.build());

    }

    static void deleteAddress(String userId, String addressId) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        // Only the user id and the address id are recorded.
        eventPayload.putAttrString(Trackingconstants.address_id, addressId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.delete_address, eventPayload.build());
    }

    static void resetPassword(String userId) {

        PayloadBuilder eventPayload = new PayloadBuilder();
        // The payload carries the user id alone.
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.reset_password, eventPayload.build());
    }

    static void cancelOrder(String userId, String reasonId, String desc, String orderId) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        eventPayload.putAttrString(Trackingconstants.reason_id, reasonId);
        eventPayload.putAttrString(Trackingconstants.reason_description, desc);
        // The order id is sent under the order_number key, which the order and payment events
        // below also use.
        eventPayload.putAttrString(Trackingconstants.order_number, orderId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.cancel_order, eventPayload.build());
    }

    static void updatePassword(String userId) {

        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same single-attribute payload as resetPassword, under a different event name.
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.update_password, eventPayload.build());
    }

    static void userLogout(String userId) {

        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        // Only tracks a logout event; it does not call logoutUser, so the SDK identity stays until
        // logMOLogoutEvent runs.
        moEngageHelper.trackEvent(Trackingconstants.logout, eventPayload.build());
    }

    static void editAddress(String userId, String addressId, String name, String address) {

        PayloadBuilder eventPayload = new PayloadBuilder();
        // The user id, full name and street line are sent under the personal_* keys.
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        eventPayload.putAttrString(Trackingconstants.personal_full_name, name);
        eventPayload.putAttrString(Trackingconstants.personal_street, address);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.edit_address, eventPayload.build());
    }

    static void addAddress(String userId, String addressId, String name, String address) {

        PayloadBuilder eventPayload = new PayloadBuilder();
        // Uses the same attribute keys as editAddress; only the event name differs.
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        eventPayload.putAttrString(Trackingconstants.personal_full_name, name);
        eventPayload.putAttrString(Trackingconstants.personal_street, address);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.add_address, eventPayload.build());
    }

    public static void logStartCheckout(List<CartItem> cartItemList,String cartListSizeorName,String cartOrderAmount) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The first argument is sent as given, whether it holds a count or a name.
        eventPayload.putAttrString(Trackingconstants.cart_item_list_size,cartListSizeorName);
        // The cart is serialized to one JSON string with Gson, so all items travel in a single
        // attribute.
        eventPayload.putAttrString(Trackingconstants.cart_item_list,String.valueOf(new Gson().toJson(cartItemList)));
        // The order amount is sent as a string here, whereas logPurchaseEvent sends it as a
        // double.
        eventPayload.putAttrString(Trackingconstants.order_amount,cartOrderAmount);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.begin_checkout, eventPayload.build());
    }

    public static void logSetScreenName(String screenName)
    {
    }

    public static void tutorialBegin()
    {
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        // This overload of trackEvent takes only a name, so the event carries no attributes at
        // all.
        moEngageHelper.trackEvent(Trackingconstants.tutorial_begin);

    }
    public static void tutorialComplete()
    {
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        // Same attribute-free form as tutorialBegin.
        moEngageHelper.trackEvent(Trackingconstants.tutorial_complete);

    }


    static void  editProfile(String userId){

        PayloadBuilder eventPayload = new PayloadBuilder();
        // Only the user id is recorded for a profile edit.
        eventPayload.putAttrString(Trackingconstants.user_id, userId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.edit_profile, eventPayload.build());
    }

    static void  mobileVerify(String userId,String phone){

        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id,userId);
        // The phone number is sent as given under the mobile key.
        eventPayload.putAttrString(Trackingconstants.mobile,phone);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.mobile_verify, eventPayload.build());
    }



    static void logPhoneVerifyFromTrackOrder(String value)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The value is stored under order_id, unlike the cancel methods, which use order_number.
        eventPayload.putAttrString(Trackingconstants.order_id,value);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.mobile_verify_track_order, eventPayload.build());
    }

    static void productVariant(String userId,String productId)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id,userId);
        // The user id and product id are sent as two string attributes.
        eventPayload.putAttrString(Trackingconstants.product_id,productId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.product_variant, eventPayload.build());

    }

    public static void repeatOrderSuccess(String orderId){
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Only the order id is recorded for a repeated order.
        eventPayload.putAttrString(Trackingconstants.order_id,orderId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.repeatOrder, eventPayload.build());

    }


    public static void checkout_failed_response()
    {
        // An empty payload is still built and passed, so the event is sent with no attributes.
        PayloadBuilder eventPayload = new PayloadBuilder();
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.checkout_failed, eventPayload.build());
    }
    public static void show_delivery_calculation(){
        PayloadBuilder eventPayload = new PayloadBuilder();
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        // Same empty-payload pattern as checkout_failed_response.
        moEngageHelper.trackEvent(Trackingconstants.show_delivery_calculation, eventPayload.build());
    }
    public static void orderCreated(String userId, String orderNumber,  String deliveryMethod,
                                    String paymentMethod,String orderDate,
                                    String orderCreateRequest,String orderCreateResponse,
                                    Double orderAmountDouble, String orderstatus)
    {
        // The raw create-order request and response strings are attached under literal keys,
        // alongside the standard order attributes.
        PayloadBuilder eventPayload = new PayloadBuilder();

        eventPayload.putAttrString(Trackingconstants.user_id,userId);
        eventPayload.putAttrString(Trackingconstants.order_number,orderNumber);
        eventPayload.putAttrString(Trackingconstants.delivery_method,deliveryMethod);
        eventPayload.putAttrString(Trackingconstants.payment_method,paymentMethod);
        eventPayload.putAttrString(Trackingconstants.order_date,orderDate);
        // The amount is sent as a number rather than text.
        eventPayload.putAttrDouble(Trackingconstants.order_amount,orderAmountDouble);
        eventPayload.putAttrString("order_create_request",orderCreateRequest);
        eventPayload.putAttrString("order_create_response",orderCreateResponse);

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        // The event name is a literal here, not a Trackingconstants field.
        moEngageHelper.trackEvent("order_create", eventPayload.build());

    }

    public static void paymentStatus(String userId, String orderNumber, String result, String status)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id,userId);
        eventPayload.putAttrString(Trackingconstants.order_number,orderNumber);
        // The payment result and status go in as two separate literal-keyed strings.
        eventPayload.putAttrString("payment_result",result);
        eventPayload.putAttrString("status",status);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("payment_status", eventPayload.build());

    }

    public static void addCardFailure(String errorMessage)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The error text is the payload's only attribute.
        eventPayload.putAttrString("error",errorMessage);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("add_card_failure", eventPayload.build());
    }

    public static void ecommercePurchase(CheckoutResponse.Data data)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Every nested value is read from data.getOrderDetails(), so that object must be non-null.
        eventPayload.putAttrString(Trackingconstants.order_number,data.getOrderNum());
        eventPayload.putAttrString(Trackingconstants.order_date,data.getOrderDetails().getOrderDate());
        eventPayload.putAttrString(Trackingconstants.payment_method,data.getOrderDetails().getPaymentSystem());
        eventPayload.putAttrString("order_status",data.getOrderDetails().getStatus());
        // getUserId() must also be non-null, because toString is called on it to produce the
        // string attribute.
        eventPayload.putAttrString(Trackingconstants.user_id,data.getOrderDetails().getUserId().toString());

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        // Shares its event name with logPurchaseEvent, so both attribute sets arrive under one
        // event.
        moEngageHelper.trackEvent(Trackingconstants.ecommerce_purchase, eventPayload.build());

    }

    public static void feedbackSubmitted(Feedback feedback)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString("feedback_text",feedback.getText());
        eventPayload.putAttrString("feedback_image",feedback.getImageUrl());
        eventPayload.putAttrString("feedback_from",feedback.getFrom());
        // Date and rating pass through String.valueOf, so they are stored as text rather than
        // numbers.
        eventPayload.putAttrString("feedback_date",String.valueOf(feedback.getDate()));
        eventPayload.putAttrString("feedback_token",feedback.getToken());
        eventPayload.putAttrString("feedback_type",feedback.getType());
        // As with the date, the rating is turned into a string.
        eventPayload.putAttrString("feedback_rating",String.valueOf(feedback.getRating()));

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("feedback", eventPayload.build());
    }

    public static void orderRepayment(String orderId,OrderDetailsAPIResponse.DATA data)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        String response;
        // The whole repayment response object is serialized with Gson into one JSON string.
        response = new Gson().toJson(data);
        eventPayload.putAttrString("order_repayment_response",response);


        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("order_repayment", eventPayload.build());
    }
    public static void installedEvent(String advertisingID, HashMap<String,String> mapReferrer, String referredDate)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The advertising id is recorded under the literal key device_id.
        eventPayload.putAttrString("device_id",advertisingID);
        eventPayload.putAttrString("installation_date",referredDate);
        // Only the "referrer" entry of the map is read. mapReferrer must be non-null, and
        // HashMap.get returns null when that key is absent.
        eventPayload.putAttrString("referrer",mapReferrer.get("referrer"));



        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("installed", eventPayload.build());
    }
    public static void webviewClosed(String orderId, String paymentSystem)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id,paymentSystem);
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("webveiw_closed", eventPayload.build());
    }
    /**
     * paymentAlert, payNow and payLater build the same two-attribute payload as webviewClosed and
     * differ only in the literal event name.
     */
    public static void paymentAlert(String orderId, String paymentSystem)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id,paymentSystem);
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("payment_alert", eventPayload.build());
    }
    public static void payNow(String orderId, String paymentSystem)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id,paymentSystem);
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("pay_now", eventPayload.build());
    }
    public static void payLater(String orderId, String paymentSystem)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id,paymentSystem);
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("pay_later", eventPayload.build());
    }

    public static void popupPlaceOrder()
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The user id is read from SessionManager at call time, so it reflects whoever is logged
        // in when the popup action fires.
        eventPayload.putAttrString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("popup_place_order", eventPayload.build());
    }

    public static void popupContinueShopping()
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same session lookup as popupPlaceOrder.
        eventPayload.putAttrString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("popup_continue_shopping", eventPayload.build());
    }
    public static void popupClosed()
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same session lookup as the other popup events.
        eventPayload.putAttrString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("popup_close", eventPayload.build());
    }
    public static void popupViewAllItems()
    {
        // Unlike the other popup events, no user id is attached.
        PayloadBuilder eventPayload = new PayloadBuilder();
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("popup_view_all_items", eventPayload.build());
    }
    public static void paymentMethodChanged(String orderNum, String oldPayment, String newPayment)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        eventPayload.putAttrString(Trackingconstants.order_number,orderNum);
        // The new and old payment methods are stored under separate literal keys, so the change
        // direction is kept.
        eventPayload.putAttrString("new_payment_method",newPayment);
        eventPayload.putAttrString("old_payment_method",oldPayment);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("changed_payment_method", eventPayload.build());
    }
    public static void otpSend()
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The OTP events all take the user id from the current session rather than from arguments.
        eventPayload.putAttrString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("otp_send", eventPayload.build());
    }
    public static void otpVerify()
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        eventPayload.putAttrString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("otp_verify", eventPayload.build());
    }
    public static void otpResend(int count)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The resend count is stored as an int under the literal key "attempt", so 2 is sent as
        // the number 2.
        eventPayload.putAttrInt("attempt",count);
        eventPayload.putAttrString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("otp_resend", eventPayload.build());
    }
    public static void otpRequestCallback()
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same session-based payload as otpSend, under the literal event name otp_rcc.
        eventPayload.putAttrString(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID());
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("otp_rcc", eventPayload.build());
    }

    static  void logDeals_view(String value)
    {

        PayloadBuilder eventPayload = new PayloadBuilder();
        // The single deals value is sent as given.
        eventPayload.putAttrString(Trackingconstants.deals_value,value);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.deals_view, eventPayload.build());

    }

    static  void viewItemList(String list, String source)
    {

        PayloadBuilder eventPayload = new PayloadBuilder();
        // The list name and its source are recorded as two string attributes.
        eventPayload.putAttrString(Trackingconstants.list_name,list);
        eventPayload.putAttrString(Trackingconstants.source,source);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.view_item_list, eventPayload.build());

    }

    static  void deals_filter(String value)
    {

        PayloadBuilder eventPayload = new PayloadBuilder();
        // The filter value is the only attribute sent.
        eventPayload.putAttrString(Trackingconstants.filter_value,value);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent(Trackingconstants.deals_filter, eventPayload.build());

    }


    public static void pickupSelected()
    {

        // No attributes; only the event name is recorded.
        PayloadBuilder eventPayload = new PayloadBuilder();
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("checkout_pickup", eventPayload.build());

    }



    static void pickup_infowindow(double lat, double lng)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Coordinates are sent as text through String.valueOf(double), so 25.2 becomes "25.2".
        eventPayload.putAttrString("latitude",String.valueOf(lat));
        eventPayload.putAttrString("longitude",String.valueOf(lng));
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("pickup_infowindow", eventPayload.build());

    }

    static void pickup_confirm_location(double lat, double lng)
    {

        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same string conversion of latitude and longitude as pickup_infowindow.
        eventPayload.putAttrString("latitude",String.valueOf(lat));
        eventPayload.putAttrString("longitude",String.valueOf(lng));
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("pickup_confirm_location", eventPayload.build());

    }

    static  void pickup_search(String value) {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The search text is stored under the generic literal key "value".
        eventPayload.putAttrString("value",value);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("pickup_search", eventPayload.build());

    }
    public static void pickup_cancel()
    {
        // An empty payload is sent with the cancel event.
        PayloadBuilder eventPayload = new PayloadBuilder();

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("pickup_cancel", eventPayload.build());

    }

    public static void pickup_ok()
    {

        // Like pickup_cancel, only the event name is recorded.
        PayloadBuilder eventPayload = new PayloadBuilder();

        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("pickup_ok", eventPayload.build());

    }

    public static void cancelContinueShopping(String userId, String orderId)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The cancel-flow methods below all send the same order number and user id pair and differ
        // only in the literal event name.
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        eventPayload.putAttrString(Trackingconstants.user_id,userId);


        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("cancel_continue_shopping", eventPayload.build());

    }

    public static void cancelMyOrders(String userId, String orderId)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same payload as cancelContinueShopping.
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        eventPayload.putAttrString(Trackingconstants.user_id,userId);


        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("cancel_my_orders", eventPayload.build());

    }

    public static void cancelOrderCall(String userId, String orderId)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same payload, recorded as cancel_call.
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        eventPayload.putAttrString(Trackingconstants.user_id,userId);


        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("cancel_call", eventPayload.build());

    }

    public static void cancelOrderEmail(String userId, String orderId)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same payload, recorded as cancel_email.
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        eventPayload.putAttrString(Trackingconstants.user_id,userId);


        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("cancel_email", eventPayload.build());

    }

    public static void cancelOrderRequestCallback(String userId, String orderId)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same payload, recorded as cancel_callback_request.
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        eventPayload.putAttrString(Trackingconstants.user_id,userId);


        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("cancel_callback_request", eventPayload.build());

    }

    public static void cancelOrderOnlineChat(String userId, String orderId)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same payload, recorded as cancel_online_chat.
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        eventPayload.putAttrString(Trackingconstants.user_id,userId);


        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("cancel_online_chat", eventPayload.build());

    }

    public static void cancelOrderWhatsappContact(String userId, String orderId)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same payload, under its own literal event name.
        eventPayload.putAttrString(Trackingconstants.order_number,orderId);
        eventPayload.putAttrString(Trackingconstants.user_id,userId);


        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("cancel_whatsapp", eventPayload.build());

    }

    public static void logPromo_item(String itemId)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // The item id is sent under the shared product_id key, so it lines up with the product
        // events above.
        eventPayload.putAttrString(Trackingconstants.product_id,itemId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("promo_item", eventPayload.build());
    }


    public static void logShowDetailsButtonClick(String itemId)
    {
        PayloadBuilder eventPayload = new PayloadBuilder();
        // Same single product_id attribute as logPromo_item, under the event name show_details.
        eventPayload.putAttrString(Trackingconstants.product_id,itemId);
        MoEHelper moEngageHelper = MoEHelper.getInstance(AppController.getInstance().getContext());
        moEngageHelper.trackEvent("show_details", eventPayload.build());
    }

}
