/*
 * Turns user actions in the store app into Firebase Analytics events. Each public static method
 * first fetches the FirebaseAnalytics instance for the application context. All but one then fill
 * a Bundle from their arguments, model objects or the logged-in session and call logEvent with a
 * fixed event name: a FirebaseAnalytics.Event constant, a Trackingconstants value or a literal
 * string. logSetScreenName sets the current screen instead. The shared static field is reassigned
 * at the start of every call, so no setup call is needed and the methods can run in any order.
 * Exceptions inside each try are caught and either passed to FabricUtil.crashlyticsLog or printed,
 * but the instance lookup sits before the try, so a failure there reaches the caller.
 */
package com.telrenia.store.Analytics;

import android.app.Activity;
import android.os.Bundle;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AnalyticsModels.EventOrderParameter;
import com.telrenia.store.Models.AnalyticsModels.EventParameter;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.Models.SearchFilter;
import com.telrenia.store.NetworkLayer.Retrofit.FabricUtil;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.Util.Trackingconstants;
import com.telrenia.store.activities.feedback.Feedback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no per-object state: every member is static, so callers invoke
 * FirebaseAnalyticsManager.method(...) directly and never construct it.
 */
public class FirebaseAnalyticsManager {

    /**
     * Shared by all methods and overwritten at the start of each one with
     * FirebaseAnalytics.getInstance, which returns the app-wide instance, so within a call it is
     * always set before it is used.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Obtained once from UserPrefManager.getInstance() when this class is first initialised, and
     * kept for the life of the process.
     */
    public static UserPrefManager sessionUserPrefManager = UserPrefManager.getInstance();

    private static final String USERNAME = "UserName";

    //region Login Events Analytics
    public static void logLoginEvent(String method, boolean isSignUp, EventParameter parameter) {
        // Sends SIGN_UP when isSignUp is true, otherwise LOGIN. Both carry a success result
        // attribute and the sign-in method. Only the login branch reads parameter, so a null
        // parameter still logs a sign-up, but on login it throws NullPointerException, which is
        // caught, and no login event is sent.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {

            if (isSignUp) {
                Bundle bundle = new Bundle();
                bundle.putString(Trackingconstants.attribute_result, Trackingconstants.attribute_result_success);
                // The method string is stored under a key equal to the event name itself,
                // FirebaseAnalytics.Event.SIGN_UP, not under a FirebaseAnalytics.Param constant;
                // the login branch below follows the same pattern.
                bundle.putString(FirebaseAnalytics.Event.SIGN_UP, method);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(Trackingconstants.attribute_result, Trackingconstants.attribute_result_success);
                bundle.putString(FirebaseAnalytics.Event.LOGIN, method);
                // Only the login event carries a user id; the sign-up bundle above has just the
                // result and the method.
                bundle.putString(Trackingconstants.user_id, parameter.getUserID());
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
            }
        } catch (Exception ex) {
            // Only the exception message reaches FabricUtil.crashlyticsLog; the stack trace is
            // dropped and the caller carries on without knowing the event was lost.
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }


    //endregion

    //region Purchase Event
    public static void logPurchase(EventOrderParameter eventOrderParameter,  ArrayList<CheckoutResponse.Product> data, String visa, String currency) {
        // Logs ECOMMERCE_PURCHASE. Currency, transaction id and value come from
        // eventOrderParameter; the two trailing strings are stored in argument order, the third
        // argument under the delivery_method key and the fourth under payment_method.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            // Currency.getInstance accepts only an ISO 4217 code and String.valueOf turns the
            // Currency back into its code, so "USD" is stored as "USD". An unknown code throws
            // IllegalArgumentException and a null one throws NullPointerException; both are caught
            // and no purchase event is sent.
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, String.valueOf(Currency.getInstance(eventOrderParameter.getCurrency())));
            bundle.putString( FirebaseAnalytics.Param.TRANSACTION_ID, eventOrderParameter.getOrderID());
            // The order total is stored as a double under the standard VALUE key, which Firebase
            // pairs with the CURRENCY value set above.
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, eventOrderParameter.getOrderAmount());
            bundle.putString(Trackingconstants.delivery_method, visa);
            bundle.putString(Trackingconstants.payment_method, currency);

            // Reached only if every put above succeeded, because any throw jumps straight to the
            // catch and skips logging.
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

    /**
     * Builds exactly the same bundle and event as logPurchase from an EventOrderParameter, taking
     * an OrderDetailsAPIResponse basket list where logPurchase takes checkout products.
     */
    public static void logPurchaseOrderDetail(EventOrderParameter eventOrderParameter,   ArrayList<OrderDetailsAPIResponse.BASKET> data,String visa, String currency) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, String.valueOf(Currency.getInstance(eventOrderParameter.getCurrency())));
            bundle.putString( FirebaseAnalytics.Param.TRANSACTION_ID, eventOrderParameter.getOrderID());
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, eventOrderParameter.getOrderAmount());
            bundle.putString(Trackingconstants.delivery_method, visa);
            bundle.putString(Trackingconstants.payment_method, currency);

            // The event name and keys match logPurchase, so in reports a purchase from this path
            // cannot be told apart from one sent by logPurchase.
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

    /**
     * Logs VIEW_ITEM for a product details response. A null product is skipped with no log and no
     * error. A null DATA or PRICES section makes the first getter call throw inside the try, which
     * is reported through crashlyticsLog and nothing is logged.
     */
    public static void logViewedContentEvent(ProductDetailsAPIResponse product, String currentCurrencyCode) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            if (product != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.DATA.getnAME());
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.DATA.getiD());
                // The current price from PRICES becomes the event value, while the currency code
                // comes from the caller rather than the response, so the two only match if the
                // caller passes the code that price is in.
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, product.PRICES.getcURRENT());
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, currentCurrencyCode);
                // The product's source field is added under a custom key next to the standard item
                // parameters.
                bundle.putString(Trackingconstants.source, product.DATA.getSource());

                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
            }
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

    /**
     * Logs VIEW_SEARCH_RESULTS with the search term and a text form of the filter.
     */
    public static void logSearch(String term, SearchFilter filter, String screenName) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());

        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, term);
            // A null filter is stored as the literal "No filter"; otherwise concatenating with ""
            // calls SearchFilter's toString, so the recorded text is whatever that method returns.
            bundle.putString(Trackingconstants.search_filter, filter == null ? "No filter" : filter + "");

            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundle);
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

    /**
     * Logs ADD_TO_CART for one product; a null parameter is skipped silently. The wishlist and
     * move methods below build the same six-key bundle, so a change to the keys here needs the
     * same change there to keep the events comparable.
     */
    public static void logAddToCart(EventProductParameter eventProductParameter) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            if (eventProductParameter != null) {
                // A null name makes the length() call below throw NullPointerException; it is
                // caught and no event is logged.
                String name = eventProductParameter.getName();
                // Firebase accepts string parameter values of at most 100 characters, so longer
                // names are cut: a 130-character name keeps characters 0 to 99, and a name of
                // exactly 100 is left unchanged.
                if (name.length() > 100) {
                    name = name.substring(0, 100);
                }

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventProductParameter.getProductID());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, eventProductParameter.getPrice());
                // The same ISO 4217 check as in logPurchase: an unrecognised or null currency code
                // throws, and the whole add-to-cart event is dropped.
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, String.valueOf(Currency.getInstance(eventProductParameter.getcurrency())));
                // Quantity is stored as a long under the standard QUANTITY key, not as a string.
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, Long.valueOf(eventProductParameter.getQuantity()));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
            }
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

    /**
     * Builds the same bundle as logAddToCart, including the 100-character name cap and the
     * currency check, but sends it as the standard ADD_TO_WISHLIST event.
     */
    public static void logAddToWishList(EventProductParameter eventProductParameter) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            if (eventProductParameter != null) {
                String name = eventProductParameter.getName();
                if (name.length() > 100) {
                    name = name.substring(0, 100);
                }

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventProductParameter.getProductID());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, eventProductParameter.getPrice());
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, String.valueOf(Currency.getInstance(eventProductParameter.getcurrency())));
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, Long.valueOf(eventProductParameter.getQuantity()));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle);
            }
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

    /**
     * Same bundle as logAddToCart, sent under the custom event name
     * Trackingconstants.remove_from_wishlist rather than a FirebaseAnalytics.Event constant.
     */
    public static void logRemoveFromWishList(EventProductParameter eventProductParameter) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            if (eventProductParameter != null) {
                String name = eventProductParameter.getName();
                // Same 100-character cap on the item name as the other product events, so the four
                // product events record names identically.
                if (name.length() > 100) {
                    name = name.substring(0, 100);
                }

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventProductParameter.getProductID());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, eventProductParameter.getPrice());
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, String.valueOf(Currency.getInstance(eventProductParameter.getcurrency())));
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, Long.valueOf(eventProductParameter.getQuantity()));
                mFirebaseAnalytics.logEvent(Trackingconstants.remove_from_wishlist, bundle);
            }
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

 /**
  * Same product bundle as logAddToCart, sent under the custom event name
  * Trackingconstants.move_to_wishlist.
  */
 public static void logMoveToWishList(EventProductParameter eventProductParameter) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            if (eventProductParameter != null) {
                String name = eventProductParameter.getName();
                if (name.length() > 100) {
                    name = name.substring(0, 100);
                }

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventProductParameter.getProductID());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, eventProductParameter.getPrice());
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, String.valueOf(Currency.getInstance(eventProductParameter.getcurrency())));
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, Long.valueOf(eventProductParameter.getQuantity()));
                mFirebaseAnalytics.logEvent(Trackingconstants.move_to_wishlist, bundle);
            }
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

     /**
      * Same product bundle as logAddToCart, sent under the custom event name
      * Trackingconstants.move_to_cart; null input is skipped and failures go to crashlyticsLog.
      */
     public static void logMoveToCart(EventProductParameter eventProductParameter) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            if (eventProductParameter != null) {
                String name = eventProductParameter.getName();
                if (name.length() > 100) {
                    name = name.substring(0, 100);
                }

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventProductParameter.getProductID());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, eventProductParameter.getPrice());
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, String.valueOf(Currency.getInstance(eventProductParameter.getcurrency())));
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, Long.valueOf(eventProductParameter.getQuantity()));
                mFirebaseAnalytics.logEvent(Trackingconstants.move_to_cart, bundle);
            }
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

    /**
     * Logs BEGIN_CHECKOUT for the whole order: currency and total come from eventOrderParameter,
     * and the item count arrives as a string.
     */
    public static void logStartCheckout(List<CartItem> items, String quantity ,EventOrderParameter eventOrderParameter) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
                Bundle bundle = new Bundle();
                // Currency goes through the same Currency.getInstance check as the purchase
                // events, so an invalid code drops the checkout event.
                bundle.putString(FirebaseAnalytics.Param.CURRENCY,String.valueOf(Currency.getInstance(eventOrderParameter.getCurrency())));
                // quantity must parse as a whole number: "3" becomes 3L, while "", null or "3.0"
                // throw NumberFormatException, which is caught, so the checkout event is lost.
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, Long.valueOf(quantity));
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, eventOrderParameter.getOrderAmount());

                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

    /**
     * Logs REMOVE_FROM_CART for one product id. Here the currency string is stored exactly as
     * given, without the Currency.getInstance check the product events use.
     */
    public static void logRemoveFromCart(int product_id,Double amount,String currency) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
            // The numeric id is stored as text so ITEM_ID has the same string type as in the other
            // product events; 42 becomes "42".
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(product_id));
            // amount is a boxed Double. A null value throws NullPointerException while unboxing
            // for putDouble, and this catch only prints the stack trace, so nothing reaches
            // crashlyticsLog.
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);

            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Logs Trackingconstants.event_optional_update with the given answer string as its only
     * parameter; failures go to crashlyticsLog.
     */
    public static void optionalUpdate(String user_answer) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_answer, user_answer);
            mFirebaseAnalytics.logEvent(Trackingconstants.event_optional_update, bundle);
        } catch (Exception ex) {
            FabricUtil.crashlyticsLog(ex.getMessage());
        }
    }

    /**
     * Sets the current screen name rather than logging an event. The null third argument leaves
     * the screen class unset, so Firebase falls back to the activity's class name. Firebase
     * expects this call on the main thread.
     */
    public static void logSetScreenName(String screenName, Activity activity){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            mFirebaseAnalytics.setCurrentScreen(activity,screenName,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs Trackingconstants.deals_view with the given string as its single deals_value parameter.
     */
    public static void logDeals_view(String str) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.deals_value,str);
            mFirebaseAnalytics.logEvent(Trackingconstants.deals_view,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs a scrolling event whose single value joins title and position.
     */
    public static void logHomeScroll(int position,String title) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            // Title and position are joined with a hyphen into one value: title "Home" and
            // position 3 give "Home-3". A null title produces "null-3" through string
            // concatenation rather than an error.
            bundle.putString(Trackingconstants.page_number,title+"-"+ String.valueOf(position));
            mFirebaseAnalytics.logEvent(Trackingconstants.scrolling,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs add_card with the user's country and the result status exactly as the caller passes
     * them; the status is stored under the same attribute_result key the login events use.
     */
    public static void addCard(String userCountry,String status) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_country,userCountry);
            bundle.putString(Trackingconstants.attribute_result,status);
            mFirebaseAnalytics.logEvent(Trackingconstants.add_card,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs delete_card with only the user's country.
     */
    public static void deleteCard(String user_country) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_country,user_country);
            mFirebaseAnalytics.logEvent(Trackingconstants.delete_card,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs customer_support with the caller's user id as the only parameter.
     */
    public static void customerSupport(String user_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            mFirebaseAnalytics.logEvent(Trackingconstants.customer_support,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The product id is stored under the link key, not under product_id, so reports find the
     * shared item under link.
     */
    public static void itemShare(String user_id, String product_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.link,product_id);
            mFirebaseAnalytics.logEvent(Trackingconstants.item_share,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs update_quantity with the quantity kept as a string here, unlike the product events,
     * which store QUANTITY as a long.
     */
    public static void updateQuantity(String user_id, String quantity) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.quantity,quantity);
            mFirebaseAnalytics.logEvent(Trackingconstants.update_quantity,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs apply_coupon with the user id and the coupon code exactly as entered.
     */
    public static void applyCoupon(String user_id, String coupon_code) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.coupon_code,coupon_code);
            mFirebaseAnalytics.logEvent(Trackingconstants.apply_coupon,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs update_delivery, storing the method under the same delivery_method key the purchase
     * events use.
     */
    public static void updateDelivery(String user_id, String method) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.delivery_method,method);
            mFirebaseAnalytics.logEvent(Trackingconstants.update_delivery,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs update_payment with the user id, the payment value and its id under three separate
     * keys.
     */
    public static void updatePayment(String user_id, String payment, String payment_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.payment,payment);
            bundle.putString(Trackingconstants.payment_id,payment_id);
            mFirebaseAnalytics.logEvent(Trackingconstants.update_payment,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The second argument is stored under Trackingconstants.currency and the third under
     * Trackingconstants.previous_currency, in that order.
     */
    public static void updateCurrency(String user_id, String old_currency, String new_currency) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.currency,old_currency);
            bundle.putString(Trackingconstants.previous_currency,new_currency);
            mFirebaseAnalytics.logEvent(Trackingconstants.update_currency,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs update_language with the temp argument stored as the language value.
     */
    public static void updateLanguage(String user_id, String temp) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.language,temp);
            mFirebaseAnalytics.logEvent(Trackingconstants.update_language,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The second argument is stored under Trackingconstants.country and the third under
     * Trackingconstants.previous_country, in that order.
     */
    public static void updateCountry(String user_id, String old_country, String new_country) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.country,old_country);
            bundle.putString(Trackingconstants.previous_country,new_country);
            mFirebaseAnalytics.logEvent(Trackingconstants.update_country,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Records the user id with the address's full name and street line under the
     * personal_full_name and personal_street keys.
     */
    public static void addAddress(String user_id, String address_id, String full_name, String street) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.personal_full_name,full_name);
            bundle.putString(Trackingconstants.personal_street,street);
            mFirebaseAnalytics.logEvent(Trackingconstants.add_address,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs delete_address with the user id and the address id, and no name or street.
     */
    public static void deleteAddress(String user_id, String address_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.address_id,address_id);
            mFirebaseAnalytics.logEvent(Trackingconstants.delete_address,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the same three keys as addAddress, so an edit and an add differ in reports only by
     * event name.
     */
    public static void editAddress(String userId, String addressId, String fullName, String addLine) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,userId);
            bundle.putString(Trackingconstants.personal_full_name,fullName);
            bundle.putString(Trackingconstants.personal_street,addLine);
            mFirebaseAnalytics.logEvent(Trackingconstants.edit_address,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs reset_password with just the caller's user id.
     */
    public static void resetPassword(String user_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            mFirebaseAnalytics.logEvent(Trackingconstants.reset_password,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs update_password with just the caller's user id.
     */
    public static void updatePassword(String user_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            mFirebaseAnalytics.logEvent(Trackingconstants.update_password,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes the user id from the caller, unlike the popup and OTP methods, which read it from
     * SessionManager.
     */
    public static void userLogout(String user_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            mFirebaseAnalytics.logEvent(Trackingconstants.logout,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs cancel_order with the user id, the reason's id and description, and the order number
     * under order_number.
     */
    public static void cancelOrder(String user_id, String reason_id, String reason_description, String order_num) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.reason_id,reason_id);
            bundle.putString(Trackingconstants.reason_description,reason_description);
            bundle.putString(Trackingconstants.order_number,order_num);
            mFirebaseAnalytics.logEvent(Trackingconstants.cancel_order,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the standard TUTORIAL_BEGIN event with an empty bundle, so it carries no custom
     * parameters.
     */
    public static void tutorialBegin() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sends the standard TUTORIAL_COMPLETE event with an empty bundle.
     */
    public static void tutorialComplete() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs edit_profile with only the user id.
     */
    public static void editProfile(String user_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            mFirebaseAnalytics.logEvent(Trackingconstants.edit_profile,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs mobile_verify with the user id and the phone number under the mobile key.
     */
    public static void mobileVerify(String user_id,String phone) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.mobile,phone);
            mFirebaseAnalytics.logEvent(Trackingconstants.mobile_verify,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs mobile_verify_track_order keyed only by order id; no user id is attached.
     */
    public static void logPhoneVerifyFromTrackOrder(String orderID) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.order_id,orderID);
            mFirebaseAnalytics.logEvent(Trackingconstants.mobile_verify_track_order,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The temp argument is stored under the product_id key of the product_variant event.
     */
    public static void productVariant(String user_id, String temp) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.product_id,temp);
            mFirebaseAnalytics.logEvent(Trackingconstants.product_variant,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The string named adapterPosition is stored under order_id, so whatever the caller passes is
     * reported as the order id.
     */
    public static void repeatOrderSuccess(String adapterPosition) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.order_id,adapterPosition);
            mFirebaseAnalytics.logEvent(Trackingconstants.repeatOrder,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Logs checkout_failed with an empty bundle; it says only that a failure happened, with no
     * details.
     */
    public static void checkout_failed_response( ) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(Trackingconstants.checkout_failed,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs show_delivery_calculation with no parameters.
     */
    public static void show_delivery_calculation( ) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(Trackingconstants.show_delivery_calculation,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs the literal event "order_create" with the user id, order number, delivery method,
     * payment method, date and amount.
     */
    public static void orderCreated(String user_id, String order_id, String delivery_method, String method, String date, String useCoupon, String coupon, Double amount, String order_status) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.order_number,order_id);
            bundle.putString(Trackingconstants.delivery_method,delivery_method);
            bundle.putString(Trackingconstants.payment_method,method);
            bundle.putString(Trackingconstants.order_date,date);
            // The amount is written as text via Double.toString, so 149.5 becomes "149.5"; a null
            // amount throws here, before logEvent, so no event is sent.
            bundle.putString(Trackingconstants.order_amount,amount.toString());

            mFirebaseAnalytics.logEvent("order_create",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The order_status argument is stored under the order_number key and payment_method under the
     * literal key "payment_result"; status keeps its own key.
     */
    public static void paymentStatus(String user_id, String order_status, String payment_method, String status) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.order_number,order_status);
            bundle.putString("payment_result",payment_method);
            bundle.putString("status",status);

            mFirebaseAnalytics.logEvent("payment_status",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs the literal event "add_card_failure" with the given status text under the key "error".
     */
    public static void addCardFailure(String status) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
           bundle.putString("error",status);

            mFirebaseAnalytics.logEvent("add_card_failure",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads every value from the checkout response's order details. A null response, order details
     * object or user id makes the chain throw; the trace is printed and nothing is logged.
     */
    public static void ecommercePurchase(CheckoutResponse.Data response) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,response.getOrderDetails().getUserId().toString());
            bundle.putString(Trackingconstants.order_number,response.getOrderNum());
            bundle.putString(Trackingconstants.order_date,response.getOrderDetails().getOrderDate());
            bundle.putString(Trackingconstants.payment_method,response.getOrderDetails().getPaymentSystem());
            bundle.putString("order_status",response.getOrderDetails().getStatus());
            bundle.putString(Trackingconstants.user_id,response.getOrderDetails().getUserId().toString());

            // Uses Trackingconstants.ecommerce_purchase as the event name, not the
            // FirebaseAnalytics.Event.ECOMMERCE_PURCHASE constant that logPurchase uses.
            mFirebaseAnalytics.logEvent(Trackingconstants.ecommerce_purchase,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "order_repayment" with the order number and the whole DATA object serialised by Gson
     * into one JSON string; a null data object serialises to the text "null".
     */
    public static void orderRepayment(String orderNum,OrderDetailsAPIResponse.DATA data) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.order_number,orderNum);
            bundle.putString("order_repayment_response",new Gson().toJson(data));
            mFirebaseAnalytics.logEvent("order_repayment",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies seven feedback fields into string parameters; a null feedback throws on the first
     * getter, so the trace is printed and nothing is sent.
     */
    public static void feedbackSubmitted(Feedback feedback) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString("feedback_text",feedback.getText());
            bundle.putString("feedback_image",feedback.getImageUrl());
            bundle.putString("feedback_from",feedback.getFrom());
            // Date and rating are converted with String.valueOf, so they appear in reports as text
            // rather than numbers.
            bundle.putString("feedback_date",String.valueOf(feedback.getDate()));
            bundle.putString("feedback_token",feedback.getToken());
            bundle.putString("feedback_type",feedback.getType());
            bundle.putString("feedback_rating",String.valueOf(feedback.getRating()));

            mFirebaseAnalytics.logEvent("feedback",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "installed" with the installation date, the device id and every entry of the extra map
     * as string parameters.
     */
    public static void installedEvent(String device_id, HashMap<String, String> data, String installation_date) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString("installation_date",installation_date);
            bundle.putString("device_id",device_id);
            // Map entries are copied after the two fixed keys, so a map key equal to
            // "installation_date" or "device_id" replaces the fixed value. HashMap order is
            // unspecified, but since keys are distinct the result is the same either way. A null
            // map throws here and is caught.
            Iterator myVeryOwnIterator = data.keySet().iterator();
            while(myVeryOwnIterator.hasNext()) {
                String key=(String)myVeryOwnIterator.next();
                String value=(String)data.get(key);
                bundle.putString(key,value);
            }

            mFirebaseAnalytics.logEvent("installed",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs the literal event name "webveiw_closed" with the order number and user id; reports must
     * use this exact spelling to find it.
     */
    public static void webviewClosed(String order_id, String user_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.order_number,order_id);
            bundle.putString(Trackingconstants.user_id,user_id);
            mFirebaseAnalytics.logEvent("webveiw_closed",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "payment_alert" with the same two-key bundle as webviewClosed, payNow and payLater.
     */
    public static void paymentAlert(String order_id, String user_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.order_number,order_id);
            bundle.putString(Trackingconstants.user_id,user_id);
            mFirebaseAnalytics.logEvent("payment_alert",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "pay_now" with the order number and user id.
     */
    public static void payNow(String order_id, String user_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.order_number,order_id);
            bundle.putString(Trackingconstants.user_id,user_id);
            mFirebaseAnalytics.logEvent("pay_now",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "pay_later" with the order number and user id, matching payNow so the two choices can
     * be compared.
     */
    public static void payLater(String order_id, String user_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.order_number,order_id);
            bundle.putString(Trackingconstants.user_id,user_id);
            mFirebaseAnalytics.logEvent("pay_later",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reads the logged-in user id from SessionManager at call time, so the event reflects whoever
     * is signed in when it fires.
     */
    public static void popupPlaceOrder() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID());
            mFirebaseAnalytics.logEvent("popup_place_order",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs "popup_continue_shopping" with the current session user id.
     */
    public static void popupContinueShopping() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID());
            mFirebaseAnalytics.logEvent("popup_continue_shopping",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs "popup_close" with the current session user id.
     */
    public static void popupClosed() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID());
            mFirebaseAnalytics.logEvent("popup_close",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other popup events, no user id is attached; the bundle is empty.
     */
    public static void popupViewAllItems() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("popup_view_all_items",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "changed_payment_method" with the session user id, the order number and both the new
     * and the old method under separate literal keys.
     */
    public static void paymentMethodChanged(String orderId, String oldPayment, String newPayment) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID());
            bundle.putString(Trackingconstants.order_number,orderId);
            bundle.putString("new_payment_method",newPayment);
            bundle.putString("old_payment_method",oldPayment);
            mFirebaseAnalytics.logEvent("changed_payment_method",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "otp_send" with the current session user id.
     */
    public static void otpSend() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID());
            mFirebaseAnalytics.logEvent("otp_send",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "otp_verify" with the current session user id.
     */
    public static void otpVerify() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID());
            mFirebaseAnalytics.logEvent("otp_verify",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The attempt count is stored with putInt, so it stays numeric, unlike most parameters in this
     * class, which are strings.
     */
    public static void otpResend(int attempt) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID());
            bundle.putInt("attempt",attempt);
            mFirebaseAnalytics.logEvent("otp_resend",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "otp_rcc" with the current session user id.
     */
    public static void otpRequestCallback() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,SessionManager.getInstance().getLoggedInUserID());
            mFirebaseAnalytics.logEvent("otp_rcc",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The filter value is stored under list_name and the label under source for the view_item_list
     * event.
     */
    public static void viewItemList(String filter_value, String label) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.list_name,filter_value);
            bundle.putString(Trackingconstants.source,label);
            mFirebaseAnalytics.logEvent(Trackingconstants.view_item_list,bundle);
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * Logs deals_filter with the chosen filter under the filter_value key.
     */
    public static void deals_filter(String filter) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.filter_value,filter);
            mFirebaseAnalytics.logEvent(Trackingconstants.deals_filter,bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Logs "cancel_continue_shopping" with user id and order number, the same two keys as the
     * other cancel-flow events.
     */
    public static void cancelContinueShopping(String user_id,String orderNo) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.order_number,orderNo);
            mFirebaseAnalytics.logEvent("cancel_continue_shopping",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Logs "cancel_my_orders" with user id and order number.
     */
    public static void cancelMyOrders(String user_id,String orderNo) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.order_number,orderNo);
            mFirebaseAnalytics.logEvent("cancel_my_orders",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "cancel_call" with user id and order number.
     */
    public static void cancelOrderCall(String user_id,String orderNo) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.order_number,orderNo);
            mFirebaseAnalytics.logEvent("cancel_call",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Logs "cancel_email" with user id and order number.
     */
    public static void cancelOrderEmail(String user_id,String orderNo) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,user_id);
            bundle.putString(Trackingconstants.order_number,orderNo);
            mFirebaseAnalytics.logEvent("cancel_email",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "checkout_pickup" with an empty bundle.
     */
    public static void pickupSelected() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("checkout_pickup",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Coordinates are stored as text with String.valueOf, so 25.2 becomes "25.2", and very small
     * values use exponent form, such as 1.0E-4.
     */
    public static void pickupinfowindow(double latitude, double longitude) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString("latitude", String.valueOf(latitude));
            bundle.putString("longitude", String.valueOf(longitude));
            mFirebaseAnalytics.logEvent("pickup_infowindow",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "pickup_confirm_location" with the same latitude and longitude string conversion as
     * pickupinfowindow.
     */
    public static void pickup_confirm_location(double latitude, double longitude) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString("latitude", String.valueOf(latitude));
            bundle.putString("longitude", String.valueOf(longitude));
            mFirebaseAnalytics.logEvent("pickup_confirm_location",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs "pickup_search" with the search value under the generic key "value".
     */
    public static void pickup_search(String value) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString("value",value);
            mFirebaseAnalytics.logEvent("pickup_search",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "pickup_cancel" with no parameters.
     */
    public static void pickup_cancel() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("pickup_cancel",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "pickup_ok" with no parameters.
     */
    public static void pickup_ok() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("pickup_ok",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "cancel_whatsapp" with user id and order number, in the cancel-flow layout.
     */
    public static void cancelOrderWhatsappContact(String userId, String orderId) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,userId);
            bundle.putString(Trackingconstants.order_number,orderId);
            mFirebaseAnalytics.logEvent("cancel_whatsapp",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "cancel_online_chat" with user id and order number.
     */
    public static void cancelOrderOnlineChat(String userId, String orderId) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,userId);
            bundle.putString(Trackingconstants.order_number,orderId);
            mFirebaseAnalytics.logEvent("cancel_online_chat",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "cancel_callback_request" with user id and order number.
     */
    public static void cancelOrderRequestCallback(String userId, String orderId) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.user_id,userId);
            bundle.putString(Trackingconstants.order_number,orderId);
            mFirebaseAnalytics.logEvent("cancel_callback_request",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "promo_item" with the product id as its only parameter.
     */
    public static void logPromo_item(String product_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.product_id,product_id);
            mFirebaseAnalytics.logEvent("promo_item",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "show_details" with the product id as its only parameter; failures only print a stack
     * trace.
     */
    public static void logShowDetailsButtonClick(String product_id) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance().getContext());
        try {
            Bundle bundle = new Bundle();
            bundle.putString(Trackingconstants.product_id,product_id);
            mFirebaseAnalytics.logEvent("show_details",bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
