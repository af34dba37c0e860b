/*
 * Reports user actions as Crashlytics Answers events through static methods that callers invoke
 * directly, with no instance or setup step. The actions covered are login and sign-up, product
 * views, add-to-cart, search, checkout start, orders, purchases and home scrolling. Most actions
 * are logged in up to three forms: a "start" event when a button or icon is tapped, a success
 * event with details, and a failure event with a numeric code and status message, told apart by
 * the result custom attribute. Many events also carry the current user name, read through
 * FabricUtil from the AppController's context. Each send sits in a try block that prints and
 * swallows any exception, so an analytics error does not propagate out of these methods.
 */
package com.telrenia.store.Analytics;

import com.telrenia.store.AppController;
import com.telrenia.store.Models.AnalyticsModels.EventOrderParameter;
import com.telrenia.store.Models.AnalyticsModels.EventParameter;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.Models.SearchFilter;
import com.telrenia.store.NetworkLayer.Retrofit.FabricUtil;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.Util.Trackingconstants;
import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class FabricAnalyticsManager {
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Custom attribute key under which several events store the user name returned by
     * FabricUtil.getUserName.
     */
    private static final String USERNAME = "UserName";
    /**
     * Records a successful login or sign-up. isRegisterEvent selects a SignUpEvent when true and a
     * LoginEvent otherwise, and both are tagged with registertype as the method and with the
     * success result.
     */
    public static void logLoginEvent(String registertype, boolean isRegisterEvent, EventParameter parameterEvent){
        try {

            //For login and signup combined analytics
            if(isRegisterEvent) {
                Answers.getInstance().logSignUp(new SignUpEvent()
                        .putMethod(registertype)
                        .putSuccess(true).putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_success)
                        );
            }else{
                Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod(registertype)
                        .putSuccess(true).putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_success)
                );
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Failure counterpart of logLoginEvent with the same sign-up/login choice. The event is marked
     * unsuccessful and carries errorCode and statusMessage next to the failure result, so failures
     * can be split by code.
     */
    public static void LogLoginFailure(String registertype, boolean isRegisterEvent, int errorCode,String statusMessage) {
        try {
            if (isRegisterEvent) {
               Answers.getInstance().logSignUp(new SignUpEvent()
                       .putMethod(registertype)
                       .putSuccess(false).putCustomAttribute(Trackingconstants.attribute_code, errorCode)
                       .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_failure)
                      .putCustomAttribute(Trackingconstants.attribute_status_message, statusMessage));
            } else {
                Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod(registertype)
                        .putSuccess(false)
                        .putCustomAttribute(Trackingconstants.attribute_code, errorCode)
                        .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_failure)
                        .putCustomAttribute(Trackingconstants.attribute_status_message, statusMessage)
                );
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs the tap that starts a login or sign-up, before any outcome is known. The method is a
     * fixed tracking constant rather than registertype, and registertype is stored under the
     * email-id attribute key instead.
     */
    public static void logLoginSignupButtonClickEvent(String registertype, boolean isRegisterEvent){
        try {
            if (isRegisterEvent)
            {
                Answers.getInstance().logSignUp(new SignUpEvent()
                        .putMethod(Trackingconstants.event_signUp)
                        .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_start)
                        .putCustomAttribute(Trackingconstants.event_emailId, registertype));
            } else {
                Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod(Trackingconstants.eventlogIn_)
                        .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_start)
                        .putCustomAttribute(Trackingconstants.event_emailId, registertype));
               }

        }catch (Exception e){
           e.printStackTrace();
        }
    }

    /**
     * Logs a tap on a product with only a Y/N clearance flag and the start result. If productData
     * is null, the NullPointerException from isClearance is caught and printed and nothing is
     * sent.
     */
    public static void logContenViewEventProductClicked(AwokProduct productData){
        try {
            Answers.getInstance().logContentView(new ContentViewEvent()
            .putCustomAttribute("clearance", productData.isClearance() ? "Y" : "N")
                    .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_start));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Success event for a loaded product page; the method does nothing at all when productData is
     * null. Name, type and id come from the product, while code and statusMessage come from the
     * response.
     */
    public static void logViewedContentEvent(AwokProduct productData,int code,String statusMessage){
        if(productData != null){
        try {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName(productData.getName())
                    .putContentType(productData.getTypeProduct())
                    .putContentId(productData.getId())
                    .putCustomAttribute(Trackingconstants.attribute_code, code)
                    .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_success)
                    .putCustomAttribute(Trackingconstants.attribute_status_message, statusMessage)
                    .putCustomAttribute(USERNAME, FabricUtil.getUserName(AppController.getInstance().getContext())));
        }catch (Exception e){
            e.printStackTrace();
        }
        }
    }
    /**
     * Used when a product page cannot be shown, so no product fields are available; only the code,
     * message, failure result and user name are sent.
     */
    public static void logViewedContentFailureEvent(int code,String statusMessage){
        try {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putCustomAttribute(Trackingconstants.attribute_code, code)
                    .putCustomAttribute(Trackingconstants.attribute_status_message, statusMessage)
                    .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_failure)
                    .putCustomAttribute(USERNAME, FabricUtil.getUserName(AppController.getInstance().getContext())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends one PurchaseEvent per product in the order rather than one per checkout, each
     * repeating the order id and currency from orderParameter. The loop sits inside a single try,
     * so an exception on one item, such as one thrown by Currency.getInstance for an unrecognised
     * code, stops the remaining items from being logged.
     */
    public static void logPurchase(EventOrderParameter orderParameter, ArrayList<CheckoutResponse.Product> productParameterList){
        try {
            for (int i = 0; i < productParameterList.size(); i++) {
                // A null name is treated as empty so that the length check below cannot throw.
                String original_product_name = "";
                if (productParameterList.get(i).name != null) {
                    original_product_name = productParameterList.get(i).name;
                }
                // Names longer than 100 characters are cut to their first 100; for example, a
                // 130-character name keeps characters 0 to 99. Otherwise the product's own name
                // field is passed as it is.
                String product_name = original_product_name.length() > 100 ? original_product_name.substring(0, 100)  : productParameterList.get(i).name;

                // A missing price is reported as 0 rather than skipping the item.
                double price = productParameterList.get(i).price != null ? productParameterList.get(i).price.doubleValue() : 0;
                Answers.getInstance().logPurchase(new PurchaseEvent().putItemPrice(BigDecimal.valueOf(price))
                        .putCurrency(Currency.getInstance(orderParameter.getCurrency()))
                        .putItemName(product_name)
                        .putItemType(productParameterList.get(i).categrory != null ? productParameterList.get(i).categrory : "")
                        .putItemId(productParameterList.get(i).id != null ? productParameterList.get(i).id : "")
                        .putSuccess(true)
                        .putCustomAttribute(Trackingconstants.event_OrderId, orderParameter.getOrderID())
                        .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_success)
                        .putCustomAttribute(USERNAME, FabricUtil.getUserName(AppController.getInstance().getContext())));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Single failure event for a purchase that did not complete; it carries no item fields, only
     * code, message, failure result and user name.
     */
    public static void logPurchaseFailure(int code,String statusMessage){
        try {
            Answers.getInstance().logPurchase(new PurchaseEvent()
                    .putCustomAttribute(Trackingconstants.attribute_code, code)
                    .putCustomAttribute(Trackingconstants.attribute_status_message, statusMessage)
                    .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_failure)
                    .putCustomAttribute(USERNAME, FabricUtil.getUserName(AppController.getInstance().getContext())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Marks the order-now button tap with the start result under the orders custom event name,
     * which the success and failure variants below share, so all three group under one event.
     */
    public static void logOrderNowEventButtonclick(){
        try {
            Answers.getInstance().logCustom(new CustomEvent(Trackingconstants.custom_event_orders)
                    .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_start));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Success row of the orders custom event. All values are strings passed straight through,
     * including the delivery address, and unlike the failure variant it carries no user name.
     */
    public static void logOrderNowEvent(String deliveryMethod, String totalAmount, String paymentName, String orderid,
                                        String deliveryAddress){
        try {
            Answers.getInstance().logCustom(new CustomEvent(Trackingconstants.custom_event_orders)
                    .putCustomAttribute(Trackingconstants.event_OrderId, orderid)
                    .putCustomAttribute(Trackingconstants.custom_event_totalAmount, totalAmount)
                    .putCustomAttribute(Trackingconstants.custom_event_deliverymethod, deliveryMethod)
                    .putCustomAttribute(Trackingconstants.custom_event_paymentName, paymentName)
                    .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_success)
                    .putCustomAttribute(Trackingconstants.custom_event_deliveryaddress, deliveryAddress));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Failure row of the orders custom event with code, message and user name.
     */
    public static void logOrderNowEventFailure(int code,String statusMessage){
        try {
            Answers.getInstance().logCustom(new CustomEvent(Trackingconstants.custom_event_orders)
                    .putCustomAttribute(Trackingconstants.attribute_code, code)
                    .putCustomAttribute(Trackingconstants.attribute_status_message, statusMessage)
                    .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_failure)
                    .putCustomAttribute(USERNAME, FabricUtil.getUserName(AppController.getInstance().getContext())));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a successful add to cart; nothing is sent for a null parameter. The page-source
     * attribute reduces the page name to one of three values.
     */
    public static void logAddToCart(EventProductParameter eventProductParameter){
       if(eventProductParameter != null) {
           try {
               String original_product_name = eventProductParameter.getName();
               // Trims names over 100 characters. getName must return non-null, otherwise the
               // caught exception drops the whole event.
               String product_name = original_product_name.length() > 100 ? original_product_name.substring(0, 100) : eventProductParameter.getName();
               // Additions from the home page, with the name compared ignoring case, become
               // "flash" or "OSF" depending on isFlash, and any other page becomes "Others". For
               // example, page "home" with isFlash false gives "OSF".
               String page_source = eventProductParameter.getPageName().equalsIgnoreCase("Home") ?
                       eventProductParameter.isFlash() ? "flash" : "OSF" :
                       "Others";
               Answers.getInstance().logAddToCart(new AddToCartEvent()
                       .putItemId(eventProductParameter.getProductID())
                       .putItemName(product_name)
                       .putItemPrice(BigDecimal.valueOf(eventProductParameter.getPrice().doubleValue()))
                       .putItemType(eventProductParameter.getCategory())
                       .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_success)
                       .putCustomAttribute("clearance", eventProductParameter.getClearance())
                       .putCustomAttribute("PageName", page_source)
                       .putCustomAttribute(USERNAME, FabricUtil.getUserName(AppController.getInstance().getContext())));

           } catch (Exception e) {
               e.printStackTrace();
           }
       }
    }
    /**
     * Logs the cart icon tap as a start-result AddToCartEvent. The product fields go only into
     * custom attributes, and the price stays the caller's string.
     */
    public static void logAddToCartIconClicked(String productId,String productName,String productPrice,String clearance){
        // productName is normalised before the try: null becomes empty, then anything longer than
        // 100 characters is cut to 100, so the name attribute is never null.
        String original_product_name = "";
        if (productName != null) {
              original_product_name = productName;
        }
        productName = original_product_name.length() > 100 ? original_product_name.substring(0, 100) : original_product_name;
    try {
        Answers.getInstance().logAddToCart(new AddToCartEvent()
                .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_start)
                                    .putCustomAttribute(Trackingconstants.custom_event_productId, productId)
                                    .putCustomAttribute(Trackingconstants.custom_event_productName, productName)
                                    .putCustomAttribute(Trackingconstants.eventproductPrice, productPrice)
               .putCustomAttribute("clearance", clearance)
                .putCustomAttribute(USERNAME, FabricUtil.getUserName(AppController.getInstance().getContext())));

    } catch (Exception e) {
        e.printStackTrace();
    }
    }
    /**
     * Failure add-to-cart event with code, message, failure result and user name only.
     */
    public static void logAddToCartFailure(int code,String statusMessage){
        try {
            Answers.getInstance().logAddToCart(new AddToCartEvent()
                    .putCustomAttribute(Trackingconstants.attribute_code, code)
                    .putCustomAttribute(Trackingconstants.attribute_status_message, statusMessage)
                    .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_failure)
                    .putCustomAttribute(USERNAME, FabricUtil.getUserName(AppController.getInstance().getContext())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs a search query. The filter attribute is the text "No filter" when searchFilter is null,
     * otherwise String.valueOf of the filter object, so its toString decides what is recorded.
     */
    public static void logSearch(String query, SearchFilter searchFilter){

        try {
            Answers.getInstance().logSearch(new SearchEvent()
                    .putQuery(query)
                    .putCustomAttribute(Trackingconstants.custom_event_filter_applied, String.valueOf(searchFilter == null ? "No filter" : searchFilter))
                    .putCustomAttribute(USERNAME, FabricUtil.getUserName(AppController.getInstance().getContext())));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Failure search event whose message is cut to 100 characters. A null message throws inside
     * the try, so the event is then dropped.
     */
    public static void logSearchFailure(String query, String message, int code, SearchFilter searchFilter){

        try {
            Answers.getInstance().logSearch(new SearchEvent()
                    .putQuery(query)
                    .putCustomAttribute(Trackingconstants.attribute_code, code)
                    .putCustomAttribute(Trackingconstants.attribute_status_message, message.length() > 100 ? message.substring(0,100) : message)
                    .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_failure)
                    .putCustomAttribute(Trackingconstants.custom_event_filter_applied, String.valueOf(searchFilter == null ? "No filter" : searchFilter))
                    .putCustomAttribute(USERNAME, FabricUtil.getUserName(AppController.getInstance().getContext())));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends one StartCheckoutEvent per cart line, each with the item count set to the total number
     * of lines; for example, a cart with 3 lines produces 3 events, each with count 3. The loop
     * and the name handling run outside the try, so a null list or basket throws to the caller.
     * Only the send itself is guarded per item, so one failing send does not stop the others.
     */
    public static void logStartCheckout(List<CartItem> addresses) {
        for(int i = 0; i<addresses.size(); i++) {
            String original_product_name = "";
            if (addresses.get(i).basket.name != null) {
                original_product_name = addresses.get(i).basket.name;
            }
            // Same 100-character cut as in logPurchase, applied to the basket name.
            String product_name = original_product_name.length() > 100 ? original_product_name.substring(0, 100) : addresses.get(i).basket.name;
            try {
                Answers.getInstance().logStartCheckout(new StartCheckoutEvent().putItemCount(addresses.size())
                        .putCustomAttribute(Trackingconstants.attribute_result, Trackingconstants.attribute_result_start)
                        .putCustomAttribute(Trackingconstants.custom_event_productName, product_name)
                        .putCustomAttribute(Trackingconstants.custom_event_quantity, addresses.get(i).quantity.currentQuantity)
                        .putCustomAttribute(Trackingconstants.custom_event_productId, addresses.get(i).basket.product_id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs reaching a page of the home feed, sending the page number as a string under a custom
     * event.
     */
    public static void logHomeScroll(int pagenumber){
        try{
            Answers.getInstance().logCustom(new CustomEvent(Trackingconstants.custom_event_home_Scroll)
                .putCustomAttribute("PageNumber", String.valueOf(pagenumber)));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    }
