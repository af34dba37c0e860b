/*
 * Forwards in-app actions to Google Analytics through one Tracker, which is fetched from
 * AppController on every call; apart from constants, this class keeps no state. Each static method
 * builds one or more hits and passes them to Tracker.send. Most build an event hit with
 * HitBuilders.EventBuilder, using an action from Trackingconstants or a literal string. The
 * ecommerce methods send a plain event first, then a screen-view hit that carries a Product and a
 * ProductAction or impression, and some then send a third raw map of extra values. logScreenView
 * and setUserID store the screen name and user id on the tracker itself, so both values ride along
 * on every hit sent after those calls.
 */
package com.telrenia.store.Analytics;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.Models.AnalyticsModels.EventOrderParameter;
import com.telrenia.store.Models.AnalyticsModels.EventParameter;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.NetworkLayer.Retrofit.FabricUtil;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.feedback.Feedback;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * All members are static, so callers use the class without an instance. The methods without a
 * public modifier can only be called from classes in the com.telrenia.store.Analytics package.
 */
public class GoogleAnalyticsManager {


    /**
     * Ready-made screen names for callers to pass to logScreenView. The chosen name then stays on
     * the tracker as the current screen.
     */
    public static final String SCREEN_ORDERS = "Orders - Listing";
    public static final String SCREEN_ADD_ADDRESS = "Addresses - Add";
    public static final String SCREEN_AWOK_ORDERS = "Orders - AwokProduct Listing";
    public static final String SCREEN_SETTINGS = "App Settings";
    public static final String SCREEN_CHECKOUT = "Checkout";
    public static final String SCREEN_ADD_CARDS = "Cards - Add";

    private static final String SEARCH_SCREEN = "Search - Listing/";
    /**
     * Category set on the ecommerce-style events in the first part of the class. Many of the
     * account, order and popup events further down set only an action and custom parameters, with
     * no category.
     */
    private static final String CATEGORY_ECOMMERCE = "ecommerce";
    private static final String ACTION_APP_OPTIONAL_UPDATE = "app_optional_update";
    private static final String ACTION_ADD_TO_CART = "Add To Cart";
    private static final String ACTION_VIEW_PRODUCT = "AwokProduct View";


    /**
     * The name is stored on the tracker before the screen view is sent, so it is not limited to
     * this one hit. Every later hit, including the screen-view hits in the ecommerce methods,
     * carries it until another call replaces it.
     */
    public static void logScreenView(String page) {
        Tracker tracker = getTracker();
        tracker.setScreenName(page);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void logSetScreenName(String page) {
    }

    /**
     * Sends two separate hits: first the view_item_list event, then a bare map holding the list
     * name and source under Trackingconstants keys. The two values therefore travel in their own
     * hit rather than inside the event.
     */
    public static void viewItemList(String listName, String source) {

        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.view_item_list).build());
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put(Trackingconstants.list_name, listName);
        parameterMap.put(Trackingconstants.source, source);

        // The raw map goes straight to Tracker.send with no builder around it, so only the keys
        // put above and the values already set on the tracker are in this hit.
        getTracker().send(parameterMap);
    }


    /**
     * Same two-hit pattern as viewItemList: the deals_filter event first, then the chosen filter
     * value in a separate map hit.
     */
    public static void deals_filter(String filterValue) {

        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.deals_filter).build());

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put(Trackingconstants.filter_value, filterValue);

        getTracker().send(parameterMap);
    }

    /**
     * A single ecommerce event with a literal action and no extra parameters.
     */
    public static void pickupSelected() {

        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction("checkout_pickup").build());

    }


    /**
     * The deals_view event is followed by a separate map hit that holds only the deals value.
     */
    public static void logDeals_view(String dealsValue) {

        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.deals_view).build());

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put(Trackingconstants.deals_value, dealsValue);

        getTracker().send(parameterMap);
    }

    //-----------------------------------------------------------------------------------------------------------------------

    private static Tracker getTracker() {
        // Looked up on each call and never cached here, so every send uses whatever tracker
        // AppController returns at that moment. AppController.getInstance() must return a live
        // controller before any method in this class runs.
        return AppController.getInstance().getDefaultTracker();
    }

    /**
     * Records an add-to-cart in two shapes: a plain ecommerce event, then an enhanced-ecommerce
     * screen-view hit that carries the product with ProductAction.ACTION_ADD. The product's colour
     * is sent as the variant, and the quantity is always 1 because no quantity is read from the
     * parameter object.
     */
    static void logAddToCart(EventProductParameter eventProductParameter) {

        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.add_to_cart).build());

        // The screen-view hit takes the screen name most recently stored by logScreenView, since
        // no name is set on this builder.
        getTracker().send(new HitBuilders.ScreenViewBuilder()
                .addProduct(new Product()
                        .setName(eventProductParameter.getName())    // Name or ID is required.
                        .setId(eventProductParameter.getProductID())
                        .setCategory(eventProductParameter.getCategory())
                        .setBrand(eventProductParameter.getBrand())
                        .setPrice(eventProductParameter.getPrice())
                        .setQuantity(1)
                        .setVariant(eventProductParameter.getColor()))

                .setProductAction(new ProductAction(ProductAction.ACTION_ADD)).build());

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("", "appview");
        parameterMap.put("", "Home Screen");

        getTracker().send(parameterMap);
    }

    /**
     * Same two-hit pattern as logAddToCart, but without category or brand. The product action is a
     * custom string from Trackingconstants instead of one of the ProductAction constants.
     */
    static void logAddToWishList(EventProductParameter eventProductParameter) {
        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.add_to_wishlist).build());

        getTracker().send(new HitBuilders.ScreenViewBuilder()
                .addProduct(new Product()
                        .setName(eventProductParameter.getName())    // Name or ID is required.
                        .setId(eventProductParameter.getProductID())
                        .setPrice(eventProductParameter.getPrice())
                        .setQuantity(1)
                        .setVariant(eventProductParameter.getColor()))

                .setProductAction(new ProductAction(Trackingconstants.add_to_wishlist)).build());

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("", "appview");
        parameterMap.put("", "Home Screen");

        getTracker().send(parameterMap);
    }

    /**
     * Unlike the add variants, no quantity is set on the product, so the hit carries only name,
     * id, price and variant. The same remove_from_wishlist constant serves as both the event
     * action and the product action.
     */
    static void logRemoveFromWishList(EventProductParameter eventProductParameter) {
        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.remove_from_wishlist).build());

        getTracker().send(new HitBuilders.ScreenViewBuilder()
                .addProduct(new Product()
                        .setName(eventProductParameter.getName())    // Name or ID is required.
                        .setId(eventProductParameter.getProductID())
                        .setPrice(eventProductParameter.getPrice())
                        .setVariant(eventProductParameter.getColor()))

                .setProductAction(new ProductAction(Trackingconstants.remove_from_wishlist)).build());

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("", "appview");
        parameterMap.put("", "Home Screen");

        getTracker().send(parameterMap);
    }

    /**
     * Matches logRemoveFromWishList field for field; only the move_to_wishlist string used for the
     * event action and the product action differs.
     */
    static void logMoveToWishList(EventProductParameter eventProductParameter) {
        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.move_to_wishlist).build());

        getTracker().send(new HitBuilders.ScreenViewBuilder()
                .addProduct(new Product()
                        .setName(eventProductParameter.getName())    // Name or ID is required.
                        .setId(eventProductParameter.getProductID())
                        .setPrice(eventProductParameter.getPrice())
                        .setVariant(eventProductParameter.getColor()))

                .setProductAction(new ProductAction(Trackingconstants.move_to_wishlist)).build());

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("", "appview");
        parameterMap.put("", "Home Screen");

        getTracker().send(parameterMap);
    }

    /**
     * Builds the same product fields as the wishlist moves and uses the move_to_cart constant for
     * both the event action and the ProductAction.
     */
    static void logMoveToCart(EventProductParameter eventProductParameter) {
        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.move_to_cart).build());

        getTracker().send(new HitBuilders.ScreenViewBuilder()
                .addProduct(new Product()
                        .setName(eventProductParameter.getName())    // Name or ID is required.
                        .setId(eventProductParameter.getProductID())
                        .setPrice(eventProductParameter.getPrice())
                        .setVariant(eventProductParameter.getColor()))

                .setProductAction(new ProductAction(Trackingconstants.move_to_cart)).build());

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("", "appview");
        parameterMap.put("", "Home Screen");

        getTracker().send(parameterMap);
    }

    /**
     * setCampaignParamsFromUrl reads campaign fields such as utm_source, utm_medium and
     * utm_campaign from the URL's query string and attaches them to a screen-view hit. Only
     * parameters present in the URL end up on the hit.
     */
    public static void logCampaignEvent(String campaignUrl) {

        getTracker().send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(campaignUrl).build());
    }

    /**
     * Delegates to logScreenView, so the search text becomes the tracker's persistent screen name.
     * The query is appended directly to Trackingconstants.view_search with no separator added
     * here; for example, the query shoes produces that prefix immediately followed by shoes.
     */
    public static void logSearch(String query) {
        logScreenView(Trackingconstants.view_search + query);
    }


    /**
     * &uid is the Analytics user-id parameter. Because it is set on the tracker rather than on a
     * single hit, it applies to every later hit from this tracker until the value is set again.
     */
    public static void setUserID(String userID) {
        getTracker().set("&uid", userID);
    }

    /**
     * Sends a plain ecommerce event first. The product then goes out as an impression in a list
     * named after the same content-view constant, not as a ProductAction, so it counts as a
     * listing impression on the screen-view hit.
     */
    static void logContentView(EventProductParameter eventProductParameter) {
        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.awok_mobile_content_view).build());
        // Carries category and brand as well as the id, name, price and colour variant that the
        // wishlist methods send.
        Product product = new Product()
                .setId(eventProductParameter.getProductID())
                .setName(eventProductParameter.getName())
                .setCategory(eventProductParameter.getCategory())
                .setBrand(eventProductParameter.getBrand())
                .setPrice(eventProductParameter.getPrice())
                .setVariant(eventProductParameter.getColor());
        getTracker().send(new HitBuilders.ScreenViewBuilder()
                .addImpression(product, Trackingconstants.awok_mobile_content_view)
                .build());
    }


    /**
     * The checkout event carries the delivery and payment methods as custom parameters. The
     * purchase itself follows as a separate screen-view hit with ProductAction.ACTION_PURCHASE.
     */
    static void logPurchase(EventOrderParameter eventOrderParameter, String shippingMethod, String paymentMethod) {
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ECOMMERCE)
                .setAction("checkout")
                .set(Trackingconstants.delivery_method, shippingMethod)
                .set(Trackingconstants.payment_method, paymentMethod).build());

        // Products are not added one by one with addProduct. Instead, Gson serialises the whole
        // product list from the order parameter to JSON and stores it as the product list source
        // string, next to the order id as transaction id and the order amount as revenue.
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder()
                .setProductAction(new ProductAction(ProductAction.ACTION_PURCHASE)
                        .setProductListSource(new Gson().toJson(eventOrderParameter.getProducts()))
                        .setTransactionId(eventOrderParameter.getOrderID())
                        .setTransactionRevenue(eventOrderParameter.getOrderAmount())
                        .setTransactionCouponCode(""));

        getTracker().send(screenViewBuilder.build());


    }

    /**
     * When isSignup is true, the sign-up action is sent and parameter is never read, so a null
     * parameter is harmless on that path. On the login path parameter is dereferenced. A
     * NullPointerException there, like any exception from building or sending, is caught and not
     * rethrown.
     */
    public static void logLoginEvent(String method, boolean isSignup, EventParameter parameter) {

        try {
            if (isSignup) {
                getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.event_signUp).build());
            } else {
                getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction(Trackingconstants.login_success).set(Trackingconstants.user_id, parameter.getUserID()).build());
            }
        } catch (Exception ex) {
            // Only the exception message reaches Crashlytics through FabricUtil, and the caller
            // continues as if the event had been sent.
            FabricUtil.crashlyticsLog(ex.getMessage());
        }

    }

    /**
     * Package-private; the user's answer string is attached unchanged as a custom parameter on the
     * optional-update event.
     */
    static void logOptionalUpdate(String answer) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ECOMMERCE)
                .setAction(Trackingconstants.event_optional_update)
                .set(Trackingconstants.user_answer, answer).build());
    }

    public static void logRemoveFromCart(int productId) {

        // EventBuilder.set takes only strings, so the int id is converted with String.valueOf; for
        // example, 42 is sent as 42.
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ECOMMERCE)
                .setAction(Trackingconstants.cart_product_removed)
                .set(Trackingconstants.product_id, String.valueOf(productId)).build());
    }

    /**
     * The item count and order amount come from the caller as ready-made strings and are not
     * derived from items here. The items list is serialised to JSON with Gson and stored as a
     * single parameter value.
     */
    public static void logStartCheckout(List<CartItem> items, String cartItemListSize, String orderAmount) {

        HashMap<String, String> parameterMap = new HashMap<>();

        parameterMap.put(Trackingconstants.cart_item_list_size, cartItemListSize);
        parameterMap.put(Trackingconstants.cart_item_list, String.valueOf(new Gson().toJson(items)));
        parameterMap.put(Trackingconstants.order_amount, orderAmount);

        // The begin_checkout event goes out first, and the map with count, items JSON and amount
        // follows as its own hit.
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ECOMMERCE)
                .setAction(Trackingconstants.begin_checkout)
                .build());

        getTracker().send(parameterMap);
    }

    /**
     * The page label is built as Homescreen/Page followed by i, so i = 3 yields Homescreen/Page 3.
     * i is not range-checked, so zero or negative values are sent as they are.
     */
    public static void logHomeScroll(int i) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_ECOMMERCE)
                .setAction(Trackingconstants.scrolling)
                .set(Trackingconstants.page_number, "Homescreen" + "/" + "Page " + String.valueOf(i))
                .build());
    }

    /**
     * Sends the card's country and the outcome string as custom parameters on one event.
     */
    public static void addCard(String country, String result) {
        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.add_card)
                .set(Trackingconstants.user_country, country)
                .set(Trackingconstants.attribute_result, result).build());
    }

    /**
     * Only the country is attached; no card identifier is sent with the delete action.
     */
    public static void deleteCard(String country) {
        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.delete_card)
                .set(Trackingconstants.user_country, country).build());
    }

    /**
     * Attaches the user id passed in by the caller rather than reading it from SessionManager.
     */
    public static void customerSupport(String userId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.customer_support)
                .set(Trackingconstants.user_id, userId).build());

    }

    /**
     * The shared link is sent verbatim as a parameter value, next to the user id.
     */
    public static void itemShare(String userId, String link) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.item_share)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.link, link).build());

    }

    /**
     * The quantity arrives as text and is sent without parsing or validation.
     */
    public static void updateQuantity(String userId, String quantity) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.update_quantity)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.quantity, quantity).build());
    }

    /**
     * The coupon code is sent as entered. Whether the coupon was accepted is not part of this
     * event.
     */
    public static void applyCoupon(String userId, String couponCode) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.apply_coupon)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.coupon_code, couponCode).build());

    }

    /**
     * Sends the newly chosen delivery method with the user id.
     */
    public static void updateDelivery(String userId, String deliveryMethod) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.update_delivery)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.delivery_method, deliveryMethod).build());
    }

    /**
     * Sends the payment name and its id on the same hit, so both describe one choice.
     */
    public static void updatePayment(String userId, String payment, String paymentId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.update_payment)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.payment, payment)
                .set(Trackingconstants.payment_id, paymentId).build());
    }

    /**
     * The new and previous currencies go on the same hit, so a single event shows the full change.
     */
    public static void updateCurrency(String userId, String currency, String previousCurrency) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.update_currency)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.currency, currency)
                .set(Trackingconstants.previous_currency, previousCurrency).build());
    }

    /**
     * Only the new language is sent; unlike updateCurrency and updateCountry, there is no previous
     * value.
     */
    public static void updateLanguage(String userId, String language) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.update_language)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.language, language).build());
    }

    /**
     * Sends the new and previous country side by side, like updateCurrency.
     */
    public static void updateCountry(String userId, String country, String previousCountry) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.update_country)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.country, country)
                .set(Trackingconstants.previous_country, previousCountry).build());
    }

    public static void addAddress(String userId, String phone, String name, String address) {

        // The name and street text are sent as custom parameters under the personal_full_name and
        // personal_street keys.
        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.add_address)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.personal_full_name, name)
                .set(Trackingconstants.personal_street, address).build());
    }

    /**
     * Identifies the removed address only by its id.
     */
    public static void deleteAddress(String userId, String addressId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.delete_address)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.address_id, addressId).build());
    }

    /**
     * Sends the same parameter set as addAddress under the edit_address action.
     */
    public static void editAddress(String userId, String phone, String name, String address) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.edit_address)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.personal_full_name, name)
                .set(Trackingconstants.personal_street, address).build());
    }

    /**
     * Action plus user id only; resetPassword, updatePassword and userLogout all share this shape.
     */
    public static void resetPassword(String userId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.reset_password)
                .set(Trackingconstants.user_id, userId)
                .build());
    }

    public static void updatePassword(String userId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.update_password)
                .set(Trackingconstants.user_id, userId)
                .build());
    }

    /**
     * The user id is passed in by the caller, so it has to be read before the session is cleared
     * if it should identify who logged out.
     */
    public static void userLogout(String userId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.logout)
                .set(Trackingconstants.user_id, userId)
                .build());
    }

    /**
     * The cancellation reason is sent both as its id and as its descriptive title, alongside the
     * order number.
     */
    public static void cancelOrder(String userId, String id, String title, String orderNum) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.cancel_order)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.reason_id, id)
                .set(Trackingconstants.reason_description, title)
                .set(Trackingconstants.order_number, orderNum)
                .build());
    }

    /**
     * Action-only event with no parameters; tutorialComplete below has the same shape.
     */
    public static void tutorialBegin() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.tutorial_begin)
                .build());
    }

    public static void tutorialComplete() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.tutorial_complete)
                .build());
    }

    /**
     * Action plus user id only.
     */
    public static void editProfile(String userId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.edit_profile)
                .set(Trackingconstants.user_id, userId)
                .build());
    }

    /**
     * The mobile number is sent as given, next to the user id.
     */
    public static void mobileVerify(String userId, String mobile) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.mobile_verify)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.mobile, mobile)
                .build());
    }

    /**
     * The order number goes under the order_id key here, whereas the cancel and payment events use
     * the order_number key.
     */
    public static void logPhoneVerifyFromTrackOrder(String orderNumber) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.mobile_verify_track_order)
                .set(Trackingconstants.order_id, orderNumber)
                .build());
    }

    /**
     * The variant value is stored under the product_id parameter key, so it appears there in
     * reports.
     */
    public static void productVariant(String userId, String variant) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.product_variant)
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.product_id, variant)
                .build());
    }

    /**
     * The single argument is sent as the order_id parameter.
     */
    public static void repeatOrderSuccess(String paymentStatus) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.repeatOrder)
                .set(Trackingconstants.order_id, paymentStatus)
                .build());
    }

    /**
     * Action-only event with no details of the failed response.
     */
    public static void checkout_failed_response() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.checkout_failed)
                .build());
    }

    /**
     * Action-only event with no parameters.
     */
    public static void show_delivery_calculation() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.show_delivery_calculation)
                .build());
    }


    /**
     * orderAmount is a boxed Double converted with toString, so a null amount throws before
     * anything is sent. A value of 149.5 is sent as 149.5, while very large or very small values
     * come out in scientific form such as 1.0E7. The raw request and response texts are attached
     * as parameter values on the same event.
     */
    public static void orderCreated(String userId, String id, String shippingMethod, String paymentMethod, String orderDate, String request,
                                    String response, Double orderAmount, String currencyCode) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("order_create")
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.order_number, id)
                .set(Trackingconstants.delivery_method, shippingMethod)
                .set(Trackingconstants.payment_method, paymentMethod)
                .set(Trackingconstants.order_date, orderDate)
                .set(Trackingconstants.order_amount, orderAmount.toString())
                .set("order_create_request", request)
                .set("order_create_response", response)
                .build());

    }

    /**
     * Sends the raw payment result text and the status string together with user id and order
     * number.
     */
    public static void paymentStatus(String userId, String orderId, String response, String paymentStatus) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("payment_status")
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.order_number, orderId)
                .set("payment_result", response)
                .set("status", paymentStatus)
                .build());

    }

    /**
     * The error text is sent unchanged as the only parameter.
     */
    public static void addCardFailure(String cardError) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("add_card_failure")
                .set("error", cardError)
                .build());
    }

    /**
     * Every value is read through data.getOrderDetails(), so data, its order details and the user
     * id object must all be non-null. Otherwise a getter or toString call throws before the hit is
     * built.
     */
    public static void ecommercePurchase(CheckoutResponse.Data data) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction(Trackingconstants.ecommerce_purchase)
                .set(Trackingconstants.user_id, data.getOrderDetails().getUserId().toString())
                .set(Trackingconstants.order_number, data.getOrderNum())
                .set(Trackingconstants.order_date, data.getOrderDetails().getOrderDate())
                .set(Trackingconstants.payment_method, data.getOrderDetails().getPaymentSystem())
                .set("order_status", data.getOrderDetails().getStatus())
                .set(Trackingconstants.user_id, data.getOrderDetails().getUserId().toString())
                .build());

    }

    /**
     * Date and rating pass through String.valueOf and are sent in their text form; text, image
     * URL, source, token and type are passed as they are.
     */
    public static void feedbackSubmitted(Feedback feedback) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("feedback")
                .set("feedback_text", feedback.getText())
                .set("feedback_image", feedback.getImageUrl())
                .set("feedback_from", feedback.getFrom())
                .set("feedback_date", String.valueOf(feedback.getDate()))
                .set("feedback_token", feedback.getToken())
                .set("feedback_type", feedback.getType())
                .set("feedback_rating", String.valueOf(feedback.getRating()))
                .build());
    }

    /**
     * The whole repayment data object is serialised to JSON with Gson and sent as one parameter. A
     * null pay becomes the JSON text null.
     */
    public static void orderRepayment(String orderNumber, OrderDetailsAPIResponse.DATA pay) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("order_repayment")
                .set(Trackingconstants.order_number, orderNumber)
                .set("order_repayment_response", new Gson().toJson(pay))
                .build());
    }

    /**
     * Only the referrer entry of map is read. map itself must be non-null, and if the referrer key
     * is absent, null is passed to set for that parameter.
     */
    public static void installedEvent(String deviceId, HashMap<String, String> map, String installationDate) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("installed")
                .set("installation_date", installationDate)
                .set("device_id", deviceId)
                .set("referrer", map.get("referrer"))
                .build());
    }

    public static void webviewClosed(String id, String orderId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("webveiw_closed")
                .set(Trackingconstants.user_id, orderId)
                .set(Trackingconstants.order_number, id)
                .build());
    }

    public static void paymentAlert(String id, String orderId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("payment_alert")
                .set(Trackingconstants.user_id, orderId)
                .set(Trackingconstants.order_number, id)
                .build());
    }

    public static void payNow(String id, String orderId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("pay_now")
                .set(Trackingconstants.user_id, orderId)
                .set(Trackingconstants.order_number, id)
                .build());
    }

    public static void payLater(String id, String orderId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("pay_later")
                .set(Trackingconstants.user_id, orderId)
                .set(Trackingconstants.order_number, id)
                .build());
    }

    /**
     * The user id is read from SessionManager when the event fires instead of being passed in, so
     * it reflects whoever is logged in at that moment.
     */
    public static void popupPlaceOrder() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("popup_place_order")
                .set(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID())
                .build());
    }

    /**
     * Same shape as popupPlaceOrder, with the user id read from SessionManager.
     */
    public static void popupContinueShopping() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("popup_continue_shopping")
                .set(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID())
                .build());
    }


    /**
     * Sent when the popup is dismissed; the user id is again read from SessionManager.
     */
    public static void popupClosed() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("popup_close")
                .set(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID())
                .build());
    }

    /**
     * Unlike the other popup events, this one attaches no user id.
     */
    public static void popupViewAllItems() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("popup_view_all_items")
                .build());
    }

    /**
     * Puts the old and new payment methods on the same hit with the order number; the user id
     * comes from SessionManager.
     */
    public static void paymentMethodChanged(String orderId, String oldPayment, String newPayment) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("changed_payment_method")
                .set(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID())
                .set(Trackingconstants.order_number, orderId)
                .set("old_payment_method", oldPayment)
                .set("new_payment_method", newPayment)
                .build());
    }

    /**
     * OTP events read the user id from SessionManager rather than taking it as an argument.
     */
    public static void otpSend() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("otp_send")
                .set(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID())
                .build());
    }

    /**
     * Same shape as otpSend, under the otp_verify action.
     */
    public static void otpVerify() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("otp_verify")
                .set(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID())
                .build());
    }

    /**
     * attempt is converted with String.valueOf, so attempt 2 is sent as 2. No bound or range is
     * enforced here.
     */
    public static void otpResend(int attempt) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("otp_resend")
                .set("attempt", String.valueOf(attempt))
                .set(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID())
                .build());
    }

    /**
     * Action plus session user id; the literal otp_rcc is used as given.
     */
    public static void otpRequestCallback() {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("otp_rcc")
                .set(Trackingconstants.user_id, SessionManager.getInstance().getLoggedInUserID())
                .build());
    }

    /**
     * First of several cancel-flow events that share the user id and order number parameters and
     * differ only in their literal action.
     */
    public static void cancelMyOrders(String userId, String orderNum) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("cancel_my_orders")
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.order_number, orderNum)
                .build());
    }

    /**
     * Cancel-flow contact through email; same parameters as cancelMyOrders.
     */
    public static void cancelOrderEmail(String userId, String orderNum) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("cancel_email")
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.order_number, orderNum)
                .build());
    }

    /**
     * Cancel-flow contact by phone call; same parameters as cancelMyOrders.
     */
    public static void cancelOrderCall(String userId, String orderNum) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("cancel_call")
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.order_number, orderNum)
                .build());
    }

    /**
     * Sent when the user leaves the cancel flow to keep shopping; same parameters as the other
     * cancel events.
     */
    public static void cancelContinueShopping(String userId, String orderNum) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("cancel_continue_shopping")
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.order_number, orderNum)
                .build());
    }

    /**
     * Coordinates are converted with String.valueOf, which keeps the full double text; for
     * example, 25.2 is sent as 25.2. They travel in a separate map hit after the pickup_infowindow
     * event.
     */
    public static void pickup_infowindow(double latitude, double longitude) {

        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction("pickup_infowindow").build());

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("latitude", String.valueOf(latitude));
        parameterMap.put("longitude", String.valueOf(longitude));

        getTracker().send(parameterMap);
    }

    /**
     * Same two-hit pattern as pickup_infowindow, under the pickup_confirm_location action.
     */
    public static void pickup_confirm_location(double latitude, double longitude) {

        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction("pickup_confirm_location").build());

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("latitude", String.valueOf(latitude));
        parameterMap.put("longitude", String.valueOf(longitude));

        getTracker().send(parameterMap);

    }

    /**
     * The search text goes in a separate map hit under the plain key value, after the
     * pickup_search event.
     */
    public static void pickup_search(String value) {

        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction("pickup_search").build());

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("value", value);

        getTracker().send(parameterMap);
    }

    /**
     * Single ecommerce event with no parameters.
     */
    public static void pickup_cancel() {

        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction("pickup_cancel").build());
    }

    /**
     * Single ecommerce event with no parameters, the counterpart of pickup_cancel.
     */
    public static void pickup_ok() {

        getTracker().send(new HitBuilders.EventBuilder().setCategory(CATEGORY_ECOMMERCE).setAction("pickup_ok").build());


    }

    /**
     * Cancel-flow contact through WhatsApp; same user id and order number parameters as the other
     * cancel events.
     */
    public static void cancelOrderWhatsappContact(String userId, String orderNum) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("cancel_whatsapp")
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.order_number, orderNum)
                .build());
    }

    /**
     * Cancel-flow contact through online chat; same parameters as the other cancel events.
     */
    public static void cancelOrderOnlineChat(String userId, String orderNum) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("cancel_online_chat")
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.order_number, orderNum)
                .build());
    }

    /**
     * Cancel-flow callback request; same parameters as the other cancel events.
     */
    public static void cancelOrderRequestCallback(String userId, String orderNum) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("cancel_callback_request")
                .set(Trackingconstants.user_id, userId)
                .set(Trackingconstants.order_number, orderNum)
                .build());
    }


    /**
     * The product id arrives as text and is sent under the product_id key with the promo_item
     * action.
     */
    public static void logPromo_item(String productId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("promo_item")
                .set(Trackingconstants.product_id, productId)
                .build());

    }

    /**
     * Same shape as logPromo_item, with the show_details action.
     */
    public static void logShowDetailsButtonClick(String productId) {

        getTracker().send(new HitBuilders.EventBuilder()
                .setAction("show_details")
                .set(Trackingconstants.product_id, productId)
                .build());

    }
}
