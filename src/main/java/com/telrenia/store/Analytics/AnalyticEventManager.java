/*
 * Relays each app event to a set of analytics provider managers, checking one public static
 * boolean per provider before each call. Every method builds or passes through its arguments, then
 * calls the matching method on each enabled manager in an order written into that method, and that
 * order differs from method to method. The flags are shared mutable state read on every call, and
 * with the defaults shown only the Flurry branch is on. A few calls to AwokAnalytics and one to
 * MoEngage run without any flag check. Only some methods catch exceptions, and there a failure
 * inside the try block skips the calls after it in that block.
 */
package com.telrenia.store.Analytics;

import android.app.Activity;
import android.util.Log;

import com.telrenia.store.Models.AnalyticsModels.EventOrderParameter;
import com.telrenia.store.Models.AnalyticsModels.EventParameter;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.Models.SearchFilter;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.OrderDetailsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.activities.feedback.Feedback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Used only through static members and has no instance fields, so the seven flags below are the
 * only state, shared by every caller in the process.
 */
public class AnalyticEventManager {

    /**
     * Gates every MoEngageEventManager call except the one in logLogoutEvent. It is false by
     * default, so MoEngage receives only the logout event unless other code sets this to true.
     */
    public static boolean me_enabled = false;
    /**
     * Gates each GoogleAnalyticsManager call and is off by default; being public and non-final,
     * any code can change it, and each method reads its current value when it runs.
     */
    public static boolean ga_enabled = false;
    /**
     * The only flag that starts true, so with the defaults the Flurry branches (purchases, deals,
     * item lists, cancel-order contacts, order and payment events, popups, OTP, pickup, promo and
     * show-details) are the ones that actually send anything.
     */
    public static boolean flurry_enabled = true;
    /**
     * Gates FabricAnalyticsManager, which is reached from only three methods here:
     * LogLoginFailure, logLoginsignupButtonClickEvent and logHomePageScroll. Off by default.
     */
    public static boolean fabric_enabled = false;
    /**
     * Gates each FaceBookEventManager call; off by default.
     */
    public static boolean fb_enabled = false;
    /**
     * Gates each FirebaseAnalyticsManager call; off by default. Several Firebase calls receive
     * richer arguments than the other providers, such as raw responses, filters or currency.
     */
    public static boolean firebase_enabled = false;
    /**
     * Gates each AdjustAnalyticsManager call; off by default. Five pickup methods,
     * logSetScreenName, logHomePageEvent and LogLoginFailure have no Adjust branch at all, so this
     * flag has no effect there.
     */
    public static boolean adjust_enabled = false;

    /**
     * Sends a login result to MoEngage, Facebook, Firebase, Adjust and Google in that order,
     * sharing one empty EventParameter among them. Any exception from a provider is caught, the
     * providers after it are skipped, and only a console line records the failure.
     */
    public static void logLoginEvent(boolean isSuccess,String email,int status,String message){
        try{
            // One fresh parameter object per call; the same instance is handed to every enabled
            // provider, so if one manager changes it the managers called after it see that change.
            EventParameter eventParameter = new EventParameter();
            if (me_enabled) {
                MoEngageEventManager.logMOLoginEvent(eventParameter);
            }
            if(fb_enabled){
                FaceBookEventManager.logLoginEvent(email,eventParameter,isSuccess);
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.logLoginEvent(email,isSuccess,eventParameter);
            }
            if(adjust_enabled){
                AdjustAnalyticsManager.logLoginEvent(email,isSuccess,eventParameter);
            }
            if(ga_enabled){
                GoogleAnalyticsManager.logLoginEvent(email,isSuccess,eventParameter);
            }
            
            // Printed even when every flag is off and nothing was sent, so this message does not
            // show that any provider ran.
            System.out.println("Successfully called all login analytic events");
        }catch(Exception e){
            System.out.println("Crash in login analytics");
        }
    }

    /**
     * Reports a failed login only to Fabric, passing the status code and message through as given;
     * with fabric_enabled false by default, this prints the console line and sends nothing.
     */
    public static void LogLoginFailure(boolean isSuccess,String email,int status,String message){
        try{
            new EventParameter();
            if (fabric_enabled) {
                FabricAnalyticsManager.LogLoginFailure(email,isSuccess,status,message);
            }
            System.out.println("Successfully called all login analytic events");
        }catch(Exception e){
            System.out.println("Crash in login analytics");
        }
    }
    /**
     * Calls MoEngage without checking me_enabled, so the logout reaches that manager even while
     * every other MoEngage event is off. There is no try block, so its exceptions reach the
     * caller.
     */
    public static void logLogoutEvent(){
        MoEngageEventManager.logMOLogoutEvent();
    }

    /**
     * Builds one product parameter from the detail response and sends it to Facebook, MoEngage and
     * Google, while Firebase and Adjust receive the raw response plus quantity and build their own
     * payload. A null response, DATA or PRICES throws before any provider runs; the catch swallows
     * it and prints a console line.
     */
    public static void logContenViewEvent(ProductDetailsAPIResponse getProductDetailvaluesPOJO,int SorceID ,String source, String quantity){
        try{
            EventProductParameter eventProductParameter = new EventProductParameter();
            // Reads id, name, source and current price from the nested DATA and PRICES objects;
            // these four values are all that the Facebook, MoEngage and Google branches receive.
            eventProductParameter.setProductID(getProductDetailvaluesPOJO.DATA.getiD());
            eventProductParameter.setName(getProductDetailvaluesPOJO.DATA.getnAME());
            eventProductParameter.setSource(getProductDetailvaluesPOJO.DATA.getSource());
            eventProductParameter.setPrice(getProductDetailvaluesPOJO.PRICES.getcURRENT());

            if(fb_enabled){
                FaceBookEventManager.logViewedContentEvent(eventProductParameter);
            }
            if (me_enabled) {
                MoEngageEventManager.logProductPage(eventProductParameter);
            }
            if(ga_enabled){
                GoogleAnalyticsManager.logContentView(eventProductParameter);
            }
        
        // Firebase and Adjust get the whole response, so they can read fields that the parameter
        // object built above leaves out.
        if(firebase_enabled){
                FirebaseAnalyticsManager.logViewedContentEvent(getProductDetailvaluesPOJO,quantity);
            }
            if(adjust_enabled){
                AdjustAnalyticsManager.logViewedContentEvent(getProductDetailvaluesPOJO,quantity);
            }
            // Runs whatever the flags say, tagging the product id with VIEW_ITEM. This and the
            // cart and wishlist methods below share AwokAnalytics.cartViewItem, and only the
            // action string tells the events apart.
            AwokAnalytics.cartViewItem(eventProductParameter.getProductID(),"VIEW_ITEM");

            System.out.println("Successfully called all content view analytic events");
        }catch(Exception e){
            System.out.println("Crash in content view analytics");
        }
    }

    /**
     * Logs a completed order read from an order-details basket. The parameter object carries
     * amount, id, date and the basket list; Facebook, MoEngage and Google get only that object,
     * while Firebase, Adjust and Flurry also receive the basket directly. AwokAnalytics is called
     * last with no flag check.
     */
    public static void logPurchaseEventOrderDetails(String Order_id, Double Order_amount, String Order_date, ArrayList<OrderDetailsAPIResponse.BASKET> BASKET,String source,String quantity){
        try{
            EventOrderParameter eventOrderParameter = new EventOrderParameter();
            eventOrderParameter.setOrderAmount(Order_amount);
            eventOrderParameter.setOrderID(Order_id);
            eventOrderParameter.setOrderDate(Order_date);
            eventOrderParameter.setProductsOrderDtails(BASKET);
            // Cart count is the number of entries in the basket list, so two entries give 2
            // whatever quantities they hold. A null BASKET throws here, before any provider is
            // called, and ends in the catch.
            eventOrderParameter.setCartCount(BASKET.size());

            if(fb_enabled){
                FaceBookEventManager.logPurchased(eventOrderParameter,source,quantity);
            }
            if (me_enabled) {
                MoEngageEventManager.logPurchaseEvent(eventOrderParameter,source,quantity);
            }
            if(ga_enabled){
                GoogleAnalyticsManager.logPurchase(eventOrderParameter,source,quantity);
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.logPurchaseOrderDetail(eventOrderParameter,BASKET,source,quantity);
            }
            if(adjust_enabled){
                AdjustAnalyticsManager.logPurchaseOrderDetails(eventOrderParameter,BASKET,source,quantity);
            }
            if(flurry_enabled){
                // On by default, so this is the branch that normally runs for purchases loaded
                // from order details.
                FlurryAnalyticsManager.logPurchaseOrderDeatils(eventOrderParameter,BASKET,source,quantity);
            }
           // Reached only if every enabled provider above returned normally, since an exception
           // jumps straight to the catch and Awok then gets no purchase.
           AwokAnalytics.purchaseItem(Order_id,eventOrderParameter);

            System.out.println("Successfully called all purchase analytic events");
        }catch (Exception e){
            // Unlike the login and content-view paths, the stack trace is printed here as well as
            // the console message.
            e.printStackTrace();
            System.out.println("Crash in purchase analytics");
        }
    }

    /**
     * Same flow as logPurchaseEventOrderDetails but fed from a checkout response's product list.
     * The parameter object stores it through setProducts instead of setProductsOrderDtails, and
     * Firebase, Adjust and Flurry receive the list through their logPurchase methods.
     */
    public static void logPurchaseEvent(String Order_id, Double Order_amount, String Order_date, ArrayList<CheckoutResponse.Product> products,String source,String quantity){
        try{
            EventOrderParameter eventOrderParameter = new EventOrderParameter();
            eventOrderParameter.setOrderAmount(Order_amount);
            eventOrderParameter.setOrderID(Order_id);
            eventOrderParameter.setOrderDate(Order_date);
            eventOrderParameter.setProducts(products);
            // An empty product list gives a cart count of 0 and the event is still sent; a null
            // list throws here and nothing is sent.
            eventOrderParameter.setCartCount(products.size());

            if(fb_enabled){
                FaceBookEventManager.logPurchased(eventOrderParameter,source,quantity);
            }
            if (me_enabled) {
                MoEngageEventManager.logPurchaseEvent(eventOrderParameter,source,quantity);
            }
            if(ga_enabled){
                GoogleAnalyticsManager.logPurchase(eventOrderParameter,source,quantity);
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.logPurchase(eventOrderParameter,products,source,quantity);
            }
            if(adjust_enabled){
                AdjustAnalyticsManager.logPurchase(eventOrderParameter,products,source,quantity);
            }
            if(flurry_enabled){
                FlurryAnalyticsManager.logPurchase(eventOrderParameter,products,source,quantity);
            }
            // Awok receives the order id as a separate argument even though the parameter object
            // passed with it already holds that id.
            AwokAnalytics.purchaseItem(Order_id,eventOrderParameter);
            System.out.println("Successfully called all purchase analytic events");
        }catch (Exception e){
            e.printStackTrace();
            System.out.println("Crash in purchase analytics");
        }


    }

    /**
     * Only MoEngage receives the home page event, with an empty parameter object; with me_enabled
     * false by default this prints the console line and sends nothing.
     */
    public static void logHomePageEvent(){

        try{
            if (me_enabled) {
                MoEngageEventManager.logHomePageEvent(new EventParameter());
            }
            System.out.println("Successfully called all home page analytic events");
        }catch(Exception e){
            System.out.println("Crash in home page analytics");
        }

    }



    /**
     * Sends an add-to-cart event to Facebook, Google, MoEngage, Firebase and Adjust in turn, then
     * tells AwokAnalytics with ADD_ITEM. There is no try block: a failing provider throws to the
     * caller and skips the rest, including Awok, and with every flag off the getProductID call at
     * the end throws on a null parameter.
     */
    public static void logAddedToCartNewAPI(EventProductParameter eventProductParameter){
        if(fb_enabled){
            FaceBookEventManager.logAddedToCart(eventProductParameter);
        }
        if(ga_enabled){
            GoogleAnalyticsManager.logAddToCart(eventProductParameter);
        }
        if (me_enabled) {
            MoEngageEventManager.logAddToCartEvent(eventProductParameter);
        }
        if(firebase_enabled){
            FirebaseAnalyticsManager.logAddToCart(eventProductParameter);
        }
        if(adjust_enabled){
            AdjustAnalyticsManager.logAddToCart(eventProductParameter);
        }

        // ADD_ITEM marks an addition; removeFromCart sends REMOVE_ITEM to the same Awok method for
        // the opposite action.
        AwokAnalytics.cartViewItem(eventProductParameter.getProductID(),"ADD_ITEM");
    }

    /**
     * Wishlist add, sent to the same five providers in the same order as logAddedToCartNewAPI,
     * then to Awok as ADD_WISHLIST. No try block, so provider failures reach the caller and skip
     * Awok.
     */
    public static void logAddToWishList(EventProductParameter eventProductParameter){
        if(fb_enabled){
            FaceBookEventManager.logAddToWishList(eventProductParameter);
        }
        if(ga_enabled){
            GoogleAnalyticsManager.logAddToWishList(eventProductParameter);
        }
        if (me_enabled) {
            MoEngageEventManager.logAddToWishList(eventProductParameter);
        }
        if(firebase_enabled){
            FirebaseAnalyticsManager.logAddToWishList(eventProductParameter);
        }
        if(adjust_enabled){
            AdjustAnalyticsManager.logAddToWishList(eventProductParameter);
        }
        AwokAnalytics.cartViewItem(eventProductParameter.getProductID(),"ADD_WISHLIST");
    }

    /**
     * Wishlist removal, same provider order and failure behaviour as logAddToWishList, with
     * REMOVE_WISHLIST as the Awok action.
     */
    public static void logRemoveFromWishList(EventProductParameter eventProductParameter){
        if(fb_enabled){
            FaceBookEventManager.logRemoveFromWishList(eventProductParameter);
        }
        if(ga_enabled){
            GoogleAnalyticsManager.logRemoveFromWishList(eventProductParameter);
        }
        if (me_enabled) {
            MoEngageEventManager.logRemoveFromWishList(eventProductParameter);
        }
        if(firebase_enabled){
            FirebaseAnalyticsManager.logRemoveFromWishList(eventProductParameter);
        }
        if(adjust_enabled){
            AdjustAnalyticsManager.logRemoveFromWishList(eventProductParameter);
        }
        AwokAnalytics.cartViewItem(eventProductParameter.getProductID(),"REMOVE_WISHLIST");

    }

    /**
     * Moving an item from cart to wishlist is logged as its own event rather than as a removal
     * plus an add; Awok receives MOVE_WISHLIST.
     */
    public static void logMoveToWishList(EventProductParameter eventProductParameter){
        if(fb_enabled){
            FaceBookEventManager.logMoveToWishList(eventProductParameter);
        }
        if(ga_enabled){
            GoogleAnalyticsManager.logMoveToWishList(eventProductParameter);
        }
        if (me_enabled) {
            MoEngageEventManager.logMoveToWishList(eventProductParameter);
        }

        if(firebase_enabled){
            FirebaseAnalyticsManager.logMoveToWishList(eventProductParameter);
        }
        if(adjust_enabled){
            AdjustAnalyticsManager.logMoveToWishList(eventProductParameter);
        }
        AwokAnalytics.cartViewItem(eventProductParameter.getProductID(),"MOVE_WISHLIST");
    }

    /**
     * Reverse of logMoveToWishList, with MOVE_CART as the Awok action and the same provider order
     * and lack of exception handling.
     */
    public static void logMoveToCart(EventProductParameter eventProductParameter){
        if(fb_enabled){
            FaceBookEventManager.logMoveToCart(eventProductParameter);
        }
        if(ga_enabled){
            GoogleAnalyticsManager.logMoveToCart(eventProductParameter);
        }
        if (me_enabled) {
            MoEngageEventManager.logMoveToCart(eventProductParameter);
        }
        if(firebase_enabled){
            FirebaseAnalyticsManager.logMoveToCart(eventProductParameter);
        }
        if(adjust_enabled){
            AdjustAnalyticsManager.logMoveToCart(eventProductParameter);
        }
        AwokAnalytics.cartViewItem(eventProductParameter.getProductID(),"MOVE_CART");
    }

    /**
     * Facebook, Google and MoEngage get only the query text, while Firebase and Adjust also get
     * the filter and store currency. Awok gets query and filter with no flag check. Exceptions are
     * caught and printed, and any provider not yet reached is skipped.
     */
    public static void logSearch(String search,SearchFilter filter,String storeCurrency){

        try{
            if(fb_enabled){
                FaceBookEventManager.logSearchedEvent(search);
            }
            if(ga_enabled){
                GoogleAnalyticsManager.logSearch(search);
            }
            if (me_enabled) {
                MoEngageEventManager.logSearchEvent(search);
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.logSearch(search,filter,storeCurrency);
            }
            if(adjust_enabled){
                AdjustAnalyticsManager.logSearch(search,filter,storeCurrency);
            }

           // Last in the try, so a failure in any enabled provider before it means Awok never
           // records the search.
           AwokAnalytics.searchItem(search,filter);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes the product id as an int, and only Firebase also receives price and currency. The
     * order here is Facebook, Adjust, Firebase, Google, MoEngage, then Awok with REMOVE_ITEM.
     * There is no try block, so a provider failure reaches the caller.
     */
    public static void removeFromCart(int product_ID,Double price,String storeCurrency){
        if(fb_enabled){
            FaceBookEventManager.logRemoveFromCartEvent(product_ID);
        }
        if(adjust_enabled){
            AdjustAnalyticsManager.logRemoveFromCart(product_ID);
        }
        if(firebase_enabled){
            FirebaseAnalyticsManager.logRemoveFromCart(product_ID,price,storeCurrency);
        }
        if(ga_enabled){
            GoogleAnalyticsManager.logRemoveFromCart(product_ID);
        }
        if (me_enabled) {
            MoEngageEventManager.logRemoveFromCart(product_ID);
        }
        // String.valueOf turns the int id into text for Awok, so id 42 is sent as "42".
        AwokAnalytics.cartViewItem(String.valueOf(product_ID),"REMOVE_ITEM");
    }

    /**
     * Fabric only, with the raw email or phone text and a flag telling which one it is; no other
     * provider sees this event.
     */
    public static void logLoginsignupButtonClickEvent(String emailOrPhone,boolean isPhoneNumber){
        if(fabric_enabled){
            FabricAnalyticsManager.logLoginSignupButtonClickEvent(emailOrPhone,isPhoneNumber);
        }
    }

    /**
     * Only the amount is stored in the parameter object. Firebase gets it with the items and
     * coupon, Adjust adds the currency, and Facebook also receives the price separately, while
     * Google and MoEngage get items, coupon and currency but no parameter object. There is no Awok
     * call, and failures are caught and printed.
     */
    public static void logStartCheckout(List<CartItem> products, String coupon, Double price, String currency){
        try{
            EventOrderParameter eventOrderParameter = new EventOrderParameter();
            eventOrderParameter.setOrderAmount(price);

            if(firebase_enabled){
                FirebaseAnalyticsManager.logStartCheckout(products,coupon,eventOrderParameter);
            }
            if(adjust_enabled){
                AdjustAnalyticsManager.logStartCheckout(products,coupon,currency,eventOrderParameter);
            }
            if(ga_enabled){
                GoogleAnalyticsManager.logStartCheckout(products,coupon,currency);
            }
            if(fb_enabled){
                FaceBookEventManager.logStartCheckout(products,coupon,price,eventOrderParameter);
            }

            if (me_enabled) {
                MoEngageEventManager.logStartCheckout(products,coupon,currency);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards the chosen update method string to Firebase, Facebook, Adjust, Google and MoEngage.
     * There is no try block, so a failure stops the chain and reaches the caller.
     */
    public static void optionalUpdate(String method){

        if(firebase_enabled){
            FirebaseAnalyticsManager.optionalUpdate(method);
        }
        if(fb_enabled){
            FaceBookEventManager.logOptionalUpdateEvent(method);
        }
        if(adjust_enabled){
            AdjustAnalyticsManager.optionalUpdate(method);
        }
        if(ga_enabled){
            GoogleAnalyticsManager.logOptionalUpdate(method);
        }
        if (me_enabled) {
            MoEngageEventManager.logOptionalUpdate(method);
        }


    }

    /**
     * Only the Fabric call sits inside the try, so a Fabric failure is printed and the other
     * providers still run. Failures from the providers below are not caught. Only Firebase also
     * receives the storefront.
     */
    public static void logHomePageScroll(int delta,String storefront){

        try{
            if(fabric_enabled){
                FabricAnalyticsManager.logHomeScroll(delta);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

        // Outside the try, so an exception from here on propagates and skips the remaining
        // providers.
        if(firebase_enabled){
            FirebaseAnalyticsManager.logHomeScroll(delta,storefront);
        }
        if(fb_enabled){
            FaceBookEventManager.logHomeScroll(delta);
        }
        if(adjust_enabled){
            AdjustAnalyticsManager.logHomeScroll(delta);
        }
        if(ga_enabled){
            GoogleAnalyticsManager.logHomeScroll(delta);
        }
        if (me_enabled) {
            MoEngageEventManager.logHomeScroll(delta);
        }

    }


    /**
     * Only Google and Firebase record screen names, and Firebase also needs the Activity, which is
     * passed through unchanged. Errors are caught and printed.
     */
    public static void logSetScreenName(String helpdeskTag,Activity context){

        try {
            if(ga_enabled){
                GoogleAnalyticsManager.logScreenView(helpdeskTag);
            }

            if(firebase_enabled){
                FirebaseAnalyticsManager.logSetScreenName(helpdeskTag,context);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Sends the deals label to Google, Firebase, Facebook, Adjust, MoEngage and Flurry in that
     * order; with the defaults only Flurry runs. The Activity argument is not passed to any
     * provider.
     */
    public static void logDeals_view(String deals, Activity activity){
        try{
            if(ga_enabled){
                GoogleAnalyticsManager.logDeals_view(deals);
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.logDeals_view(deals);
            }
            if(fb_enabled){
                FaceBookEventManager.logDeals_view(deals);
            }
            if(adjust_enabled){
                AdjustAnalyticsManager.logDeals_view(deals);
            }
            if (me_enabled) {
                MoEngageEventManager.logDeals_view(deals);
            }
            if(flurry_enabled){
                FlurryAnalyticsManager.logDeals_view(deals);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports which item list was viewed and from where, both as plain strings, to the same six
     * providers in the same order as logDeals_view. Exceptions are caught and printed.
     */
    public static void viewItemList(String source,String itemList){
        try{
            if(ga_enabled){
                GoogleAnalyticsManager.viewItemList(source,itemList);
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.viewItemList(source,itemList);
            }
            if(fb_enabled){
                FaceBookEventManager.viewItemList(source,itemList);
            }
            if(adjust_enabled){
                AdjustAnalyticsManager.viewItemList(source,itemList);
            }
            if (me_enabled) {
                MoEngageEventManager.viewItemList(source,itemList);
            }
            if(flurry_enabled){
                FlurryAnalyticsManager.viewItemList(source,itemList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Card number and holder name are passed unchanged to Firebase, Facebook, Adjust, Google and
     * MoEngage. There is no Flurry branch, so with the default flags nothing is sent; there is no
     * try block either.
     */
    public static void addCard(String CardNumber,String CardHolder){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.addCard(CardNumber,CardHolder);
        }
        if (fb_enabled) {
            FaceBookEventManager.addCard(CardNumber,CardHolder);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.addCard(CardNumber,CardHolder);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.addCard(CardNumber,CardHolder);
        }
        if (me_enabled) {
            MoEngageEventManager.addCard(CardNumber,CardHolder);
        }
    }
    /**
     * Mirror of addCard with only the card number; same five providers, same order, no Flurry
     * branch and no exception handling.
     */
    public static void deleteCard(String CardNumber){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.deleteCard(CardNumber);
        }
        if (fb_enabled) {
            FaceBookEventManager.deleteCard(CardNumber);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.deleteCard(CardNumber);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.deleteCard(CardNumber);
        }
        if (me_enabled) {
            MoEngageEventManager.deleteCard(CardNumber);
        }
    }
    /**
     * Customer-support contact event carrying just the email, sent to Firebase, Facebook, Adjust,
     * Google and MoEngage in that order.
     */
    public static void customerSupport(String Email){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.customerSupport(Email);
        }
        if (fb_enabled) {
            FaceBookEventManager.customerSupport(Email);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.customerSupport(Email);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.customerSupport(Email);
        }
        if (me_enabled) {
            MoEngageEventManager.customerSupport(Email);
        }
    }
    /**
     * Share event with product id and email as strings; no Awok or Flurry call, so with the
     * default flags it sends nothing.
     */
    public static void itemShare(String productId,String email){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.itemShare(productId,email);
        }
        if (fb_enabled) {
            FaceBookEventManager.itemShare(productId,email);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.itemShare(productId,email);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.itemShare(productId,email);
        }
        if (me_enabled) {
            MoEngageEventManager.itemShare(productId,email);
        }
    }
    /**
     * Product id and new quantity both travel as strings, and this method neither parses nor
     * checks them before forwarding.
     */
    public static void updateQuantity(String productId,String quantity){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.updateQuantity(productId,quantity);
        }
        if (fb_enabled) {
            FaceBookEventManager.updateQuantity(productId,quantity);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.updateQuantity(productId,quantity);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.updateQuantity(productId,quantity);
        }
        if (me_enabled) {
            MoEngageEventManager.updateQuantity(productId,quantity);
        }
    }
    /**
     * Coupon code and cart value are forwarded as strings, so any numeric formatting of the cart
     * value is up to the caller and the providers.
     */
    public static void applyCoupon(String couponCode,String cartValue){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.applyCoupon(couponCode,cartValue);
        }
        if (fb_enabled) {
            FaceBookEventManager.applyCoupon(couponCode,cartValue);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.applyCoupon(couponCode,cartValue);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.applyCoupon(couponCode,cartValue);
        }
        if (me_enabled) {
            MoEngageEventManager.applyCoupon(couponCode,cartValue);
        }
    }
    /**
     * Delivery type and fee go to the five non-Flurry providers in the usual Firebase-first order;
     * no try block.
     */
    public static void updateDelivery(String deliveryType,String deliveryFee){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.updateDelivery(deliveryType,deliveryFee);
        }
        if (fb_enabled) {
            FaceBookEventManager.updateDelivery(deliveryType,deliveryFee);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.updateDelivery(deliveryType,deliveryFee);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.updateDelivery(deliveryType,deliveryFee);
        }
        if (me_enabled) {
            MoEngageEventManager.updateDelivery(deliveryType,deliveryFee);
        }
    }
    /**
     * Payment type, source type and card type are forwarded as three independent strings with no
     * check that they fit together.
     */
    public static void updatePayment(String paymentType,String sourceType,String cardType){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.updatePayment(paymentType,sourceType,cardType);
        }
        if (fb_enabled) {
            FaceBookEventManager.updatePayment(paymentType,sourceType,cardType);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.updatePayment(paymentType,sourceType,cardType);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.updatePayment(paymentType,sourceType,cardType);
        }
        if (me_enabled) {
            MoEngageEventManager.updatePayment(paymentType,sourceType,cardType);
        }
    }
    /**
     * Carries the current currency along with the opted and updated values, so providers can see
     * both sides of the change.
     */
    public static void updateCurrency(String currency,String currencyOpted,String currencyUpdated){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.updateCurrency(currency,currencyOpted,currencyUpdated);
        }
        if (fb_enabled) {
            FaceBookEventManager.updateCurrency(currency,currencyOpted,currencyUpdated);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.updateCurrency(currency,currencyOpted,currencyUpdated);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.updateCurrency(currency,currencyOpted,currencyUpdated);
        }
        if (me_enabled) {
            MoEngageEventManager.updateCurrency(currency,currencyOpted,currencyUpdated);
        }
    }
    /**
     * Language change event with the current and opted language; same five providers and order as
     * updateCurrency.
     */
    public static void updateLanguage(String language,String languageOpted){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.updateLanguage(language,languageOpted);
        }
        if (fb_enabled) {
            FaceBookEventManager.updateLanguage(language,languageOpted);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.updateLanguage(language,languageOpted);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.updateLanguage(language,languageOpted);
        }
        if (me_enabled) {
            MoEngageEventManager.updateLanguage(language,languageOpted);
        }
    }
    /**
     * Country change event shaped like updateCurrency, with current, opted and updated country
     * strings.
     */
    public static void updateCountry(String country,String countryOpted,String countryUpdated){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.updateCountry(country,countryOpted,countryUpdated);
        }
        if (fb_enabled) {
            FaceBookEventManager.updateCountry(country,countryOpted,countryUpdated);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.updateCountry(country,countryOpted,countryUpdated);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.updateCountry(country,countryOpted,countryUpdated);
        }
        if (me_enabled) {
            MoEngageEventManager.updateCountry(country,countryOpted,countryUpdated);
        }
    }
    /**
     * Address parts are forwarded separately as strings; nothing here joins or validates them.
     */
    public static void addAddress(String address,String country,String city,String postalCode){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.addAddress(address,country,city,postalCode);
        }
        if (fb_enabled) {
            FaceBookEventManager.addAddress(address,country,city,postalCode);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.addAddress(address,country,city,postalCode);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.addAddress(address,country,city,postalCode);
        }
        if (me_enabled) {
            MoEngageEventManager.addAddress(address,country,city,postalCode);
        }
    }
    /**
     * Deletion event carrying the address text and a currency string, forwarded as given.
     */
    public static void deleteAddress(String address,String currency){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.deleteAddress(address,currency);
        }
        if (fb_enabled) {
            FaceBookEventManager.deleteAddress(address,currency);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.deleteAddress(address,currency);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.deleteAddress(address,currency);
        }
        if (me_enabled) {
            MoEngageEventManager.deleteAddress(address,currency);
        }
    }
    /**
     * Edit event keyed by an address number string plus city, state and zip, forwarded unchanged.
     */
    public static void editAddress(String addressNumber,String city,String state,String zip){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.editAddress(addressNumber,city,state,zip);
        }
        if (fb_enabled) {
            FaceBookEventManager.editAddress(addressNumber,city,state,zip);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.editAddress(addressNumber,city,state,zip);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.editAddress(addressNumber,city,state,zip);
        }
        if (me_enabled) {
            MoEngageEventManager.editAddress(addressNumber,city,state,zip);
        }
    }
    /**
     * Password reset event carrying only the email; no Flurry branch, so it sends nothing under
     * the default flags.
     */
    public static void resetPassword(String Email){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.resetPassword(Email);
        }
        if (fb_enabled) {
            FaceBookEventManager.resetPassword(Email);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.resetPassword(Email);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.resetPassword(Email);
        }
        if (me_enabled) {
            MoEngageEventManager.resetPassword(Email);
        }
    }
    /**
     * Cancellation event with order id, steps, reason and payment mode as strings, sent Firebase
     * first; no try block, so one provider's failure stops the rest.
     */
    public static void cancelOrder(String orderId,String steps,String reason ,String paymentMode){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.cancelOrder(orderId,steps,reason,paymentMode);
        }
        if (fb_enabled) {
            FaceBookEventManager.cancelOrder(orderId,steps,reason,paymentMode);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.cancelOrder(orderId,steps,reason,paymentMode);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.cancelOrder(orderId,steps,reason,paymentMode);
        }
        if (me_enabled) {
            MoEngageEventManager.cancelOrder(orderId,steps,reason,paymentMode);
        }
    }
    /**
     * The cancel-contact family from here on calls Flurry first, then Adjust, Firebase, Facebook,
     * Google and MoEngage; with the defaults only Flurry receives the email and reason.
     */
    public static void cancelOrderEmail(String email,String reason ){
        if (flurry_enabled) {
            FlurryAnalyticsManager.cancelOrderEmail(email,reason);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.cancelOrderEmail(email,reason);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.cancelOrderEmail(email,reason);
        }
        if (fb_enabled) {
            FaceBookEventManager.cancelOrderEmail(email,reason);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.cancelOrderEmail(email,reason);
        }
        if (me_enabled) {
            MoEngageEventManager.cancelOrderEmail(email,reason);
        }
    }
    /**
     * Same provider order as cancelOrderEmail, with the email and phone number passed as given.
     */
    public static void cancelOrderCall(String email,String phoneNumber ){
        if (flurry_enabled) {
            FlurryAnalyticsManager.cancelOrderCall(email,phoneNumber);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.cancelOrderCall(email,phoneNumber);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.cancelOrderCall(email,phoneNumber);
        }
        if (fb_enabled) {
            FaceBookEventManager.cancelOrderCall(email,phoneNumber);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.cancelOrderCall(email,phoneNumber);
        }
        if (me_enabled) {
            MoEngageEventManager.cancelOrderCall(email,phoneNumber);
        }
    }
    /**
     * Email and source string, forwarded Flurry first like the other cancel-contact events.
     */
    public static void cancelMyOrders(String email,String source ){
        if (flurry_enabled) {
            FlurryAnalyticsManager.cancelMyOrders(email,source);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.cancelMyOrders(email,source);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.cancelMyOrders(email,source);
        }
        if (fb_enabled) {
            FaceBookEventManager.cancelMyOrders(email,source);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.cancelMyOrders(email,source);
        }
        if (me_enabled) {
            MoEngageEventManager.cancelMyOrders(email,source);
        }
    }
    /**
     * Logged when the user continues shopping from the cancel flow; same shape and provider order
     * as cancelMyOrders.
     */
    public static void cancelContinueShopping(String email,String source ){
        if (flurry_enabled) {
            FlurryAnalyticsManager.cancelContinueShopping(email,source);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.cancelContinueShopping(email,source);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.cancelContinueShopping(email,source);
        }
        if (fb_enabled) {
            FaceBookEventManager.cancelContinueShopping(email,source);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.cancelContinueShopping(email,source);
        }
        if (me_enabled) {
            MoEngageEventManager.cancelContinueShopping(email,source);
        }
    }
    /**
     * WhatsApp contact choice in the cancel flow, forwarded with email and source in the
     * Flurry-first order.
     */
    public static void cancelOrderWhatsappContact(String email,String source ){
        if (flurry_enabled) {
            FlurryAnalyticsManager.cancelOrderWhatsappContact(email,source);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.cancelOrderWhatsappContact(email,source);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.cancelOrderWhatsappContact(email,source);
        }
        if (fb_enabled) {
            FaceBookEventManager.cancelOrderWhatsappContact(email,source);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.cancelOrderWhatsappContact(email,source);
        }
        if (me_enabled) {
            MoEngageEventManager.cancelOrderWhatsappContact(email,source);
        }
    }
    /**
     * Online chat choice in the cancel flow; same arguments and order as the other cancel-contact
     * events.
     */
    public static void cancelOrderOnlineChat(String email,String source ){
        if (flurry_enabled) {
            FlurryAnalyticsManager.cancelOrderOnlineChat(email, source);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.cancelOrderOnlineChat(email, source);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.cancelOrderOnlineChat(email, source);
        }
        if (fb_enabled) {
            FaceBookEventManager.cancelOrderOnlineChat(email, source);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.cancelOrderOnlineChat(email, source);
        }
        if (me_enabled) {
            MoEngageEventManager.cancelOrderOnlineChat(email, source);
        }
    }
    /**
     * Callback request in the cancel flow, last of the Flurry-first cancel-contact events; no try
     * block.
     */
    public static void cancelOrderRequestCallback(String email,String source ){
        if (flurry_enabled) {
            FlurryAnalyticsManager.cancelOrderRequestCallback(email,source);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.cancelOrderRequestCallback(email,source);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.cancelOrderRequestCallback(email,source);
        }
        if (fb_enabled) {
            FaceBookEventManager.cancelOrderRequestCallback(email,source);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.cancelOrderRequestCallback(email,source);
        }
        if (me_enabled) {
            MoEngageEventManager.cancelOrderRequestCallback(email,source);
        }
    }

    /**
     * Password change event with the email only, sent to the five non-Flurry providers.
     */
    public static void updatePassword(String Email){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.updatePassword(Email);
        }
        if (fb_enabled) {
            FaceBookEventManager.updatePassword(Email);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.updatePassword(Email);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.updatePassword(Email);
        }
        if (me_enabled) {
            MoEngageEventManager.updatePassword(Email);
        }
    }
    /**
     * Separate from logLogoutEvent, which reaches only MoEngage and ignores its flag; this one is
     * gated for each of five providers and carries the email.
     */
    public static void userLogout(String Email){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.userLogout(Email);
        }
        if (fb_enabled) {
            FaceBookEventManager.userLogout(Email);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.userLogout(Email);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.userLogout(Email);
        }
        if (me_enabled) {
            MoEngageEventManager.userLogout(Email);
        }
    }
    /**
     * No arguments; the providers decide what the event contains. No Flurry branch, so nothing is
     * sent under the default flags.
     */
    public static void tutorialBegin(){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.tutorialBegin();
        }
        if (fb_enabled) {
            FaceBookEventManager.tutorialBegin();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.tutorialBegin();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.tutorialBegin();
        }
        if (me_enabled) {
            MoEngageEventManager.tutorialBegin();
        }
    }
    /**
     * Counterpart of tutorialBegin with the same five providers and order.
     */
    public static void tutorialComplete(){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.tutorialComplete();
        }
        if (fb_enabled) {
            FaceBookEventManager.tutorialComplete();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.tutorialComplete();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.tutorialComplete();
        }
        if (me_enabled) {
            MoEngageEventManager.tutorialComplete();
        }
    }
    /**
     * Profile edit event identified by email, forwarded to the five non-Flurry providers.
     */
    public static void editProfile(String Email){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.editProfile(Email);
        }
        if (fb_enabled) {
            FaceBookEventManager.editProfile(Email);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.editProfile(Email);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.editProfile(Email);
        }
        if (me_enabled) {
            MoEngageEventManager.editProfile(Email);
        }
    }
    /**
     * Mobile verification event with email and mobile number forwarded unchanged.
     */
    public static void mobileVerify(String Email,String MobileNumber){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.mobileVerify(Email,MobileNumber);
        }
        if (fb_enabled) {
            FaceBookEventManager.mobileVerify(Email,MobileNumber);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.mobileVerify(Email,MobileNumber);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.mobileVerify(Email,MobileNumber);
        }
        if (me_enabled) {
            MoEngageEventManager.mobileVerify(Email,MobileNumber);
        }
    }
    /**
     * Phone verification reached from order tracking, distinct from mobileVerify and carrying only
     * the number.
     */
    public static void logPhoneVerifyFromTrackOrder(String MobileNumber){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.logPhoneVerifyFromTrackOrder(MobileNumber);
        }
        if (fb_enabled) {
            FaceBookEventManager.logPhoneVerifyFromTrackOrder(MobileNumber);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.logPhoneVerifyFromTrackOrder(MobileNumber);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.logPhoneVerifyFromTrackOrder(MobileNumber);
        }
        if (me_enabled) {
            MoEngageEventManager.logPhoneVerifyFromTrackOrder(MobileNumber);
        }
    }
    /**
     * Forwards the two strings as given to each provider's productVariant method in the usual
     * Firebase-first order.
     */
    public static void productVariant(String Email,String MobileNumber){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.productVariant(Email,MobileNumber);
        }
        if (fb_enabled) {
            FaceBookEventManager.productVariant(Email,MobileNumber);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.productVariant(Email,MobileNumber);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.productVariant(Email,MobileNumber);
        }
        if (me_enabled) {
            MoEngageEventManager.productVariant(Email,MobileNumber);
        }
    }
    /**
     * Each provider's method here is named repeatOrderSuccess; only the order id is sent.
     */
    public static void reOrderSuccess(String orderId){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.repeatOrderSuccess(orderId);
        }
        if (fb_enabled) {
            FaceBookEventManager.repeatOrderSuccess(orderId);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.repeatOrderSuccess(orderId);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.repeatOrderSuccess(orderId);
        }
        if (me_enabled) {
            MoEngageEventManager.repeatOrderSuccess(orderId);
        }
    }
    /**
     * No arguments, so no failure detail travels with this event.
     */
    public static void checkout_failed_response(){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.checkout_failed_response();
        }
        if (fb_enabled) {
            FaceBookEventManager.checkout_failed_response();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.checkout_failed_response();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.checkout_failed_response();
        }
        if (me_enabled) {
            MoEngageEventManager.checkout_failed_response();
        }
    }
    /**
     * Argument-less event for showing the delivery calculation, sent to the five non-Flurry
     * providers.
     */
    public static void show_delivery_calculation(){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.show_delivery_calculation();
        }
        if (fb_enabled) {
            FaceBookEventManager.show_delivery_calculation();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.show_delivery_calculation();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.show_delivery_calculation();
        }
        if (me_enabled) {
            MoEngageEventManager.show_delivery_calculation();
        }
    }
    public static void addComplain(String Email,String MobileNumber){
        if (firebase_enabled) {
            FirebaseAnalyticsManager.productVariant(Email,MobileNumber);
        }
        if (fb_enabled) {
            FaceBookEventManager.productVariant(Email,MobileNumber);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.productVariant(Email,MobileNumber);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.productVariant(Email,MobileNumber);
        }
        if (me_enabled) {
            MoEngageEventManager.productVariant(Email,MobileNumber);
        }
    }


    /**
     * Fanned out starting with Flurry. Each provider receives customerId ahead of paymentMethod,
     * the reverse of this method's own parameter order, so keep both sides in step when changing
     * either signature. Failures are caught and recorded by stack trace, a debug log and a console
     * line.
     */
    public static void orderCreated(String totalDiscount, String totalAmount,String type,String source,String paymentMethod,String promoApplied,String customerId,Double estimatedWeight,String couponCode) {
        try {

            if (flurry_enabled) {
                FlurryAnalyticsManager.orderCreated(totalDiscount, totalAmount,type,source,customerId,paymentMethod,promoApplied,estimatedWeight,couponCode);
            }
            if (adjust_enabled) {
                AdjustAnalyticsManager.orderCreated(totalDiscount, totalAmount,type,source,customerId,paymentMethod,promoApplied,estimatedWeight,couponCode);
            }
            if (firebase_enabled) {
                FirebaseAnalyticsManager.orderCreated(totalDiscount, totalAmount,type,source,customerId,paymentMethod,promoApplied,estimatedWeight,couponCode);
            }
            if (fb_enabled) {
                FaceBookEventManager.orderCreated(totalDiscount, totalAmount,type,source,customerId,paymentMethod,promoApplied,estimatedWeight,couponCode);
            }
            if (ga_enabled) {
                GoogleAnalyticsManager.orderCreated(totalDiscount, totalAmount,type,source,customerId,paymentMethod,promoApplied,estimatedWeight,couponCode);
            }
            if (me_enabled) {
                MoEngageEventManager.orderCreated(totalDiscount, totalAmount,type,source,customerId,paymentMethod,promoApplied,estimatedWeight,couponCode);
            }
            // Debug log under the tag order_created_event, written only when every enabled
            // provider returned normally.
            Log.d("order_created_event","Successfully called orderCreated analytic events");
        } catch (Exception e){
            e.printStackTrace();
            Log.d("order_created_event","Crash in orderCreated analytic events");
            System.out.println("Crash in orderCreated analytic events");
        }

    }

    /**
     * Order payment result with status, method and error text as strings, sent Flurry first; no
     * try block.
     */
    public static void paymentStatus(String orderId,String status,String paymentMethod,String error){
        if (flurry_enabled) {
            FlurryAnalyticsManager.paymentStatus(orderId, status,paymentMethod,error);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.paymentStatus(orderId, status,paymentMethod,error);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.paymentStatus(orderId, status,paymentMethod,error);
        }
        if (fb_enabled) {
            FaceBookEventManager.paymentStatus(orderId, status,paymentMethod,error);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.paymentStatus(orderId,status,paymentMethod,error);
        }
        if (me_enabled) {
            MoEngageEventManager.paymentStatus(orderId,status,paymentMethod,error);
        }
    }
    /**
     * Only the error message is forwarded; with the defaults Flurry alone receives it.
     */
    public static void addCardFailure(String errorMessage){
        if (flurry_enabled) {
            FlurryAnalyticsManager.addCardFailure(errorMessage);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.addCardFailure(errorMessage);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.addCardFailure(errorMessage);
        }
        if (fb_enabled) {
            FaceBookEventManager.addCardFailure(errorMessage);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.addCardFailure(errorMessage);
        }
        if (me_enabled) {
            MoEngageEventManager.addCardFailure(errorMessage);
        }
    }
    /**
     * The whole checkout Data object is passed unchanged to each enabled provider, which picks out
     * the fields it needs.
     */
    public static void ecommercePurchase(CheckoutResponse.Data checkoutResponse){
        if (flurry_enabled) {
            FlurryAnalyticsManager.ecommercePurchase(checkoutResponse);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.ecommercePurchase(checkoutResponse);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.ecommercePurchase(checkoutResponse);
        }
        if (fb_enabled) {
            FaceBookEventManager.ecommercePurchase(checkoutResponse);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.ecommercePurchase(checkoutResponse);
        }
        if (me_enabled) {
            MoEngageEventManager.ecommercePurchase(checkoutResponse);
        }
    }
    /**
     * Passes the order id together with the full order details object, Flurry first, with no
     * exception handling.
     */
    public static void orderRepayment(String orderId,OrderDetailsAPIResponse.DATA orderDetailsAPIResponse){
        if (flurry_enabled) {
            FlurryAnalyticsManager.orderRepayment(orderId, orderDetailsAPIResponse);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.orderRepayment(orderId, orderDetailsAPIResponse);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.orderRepayment(orderId, orderDetailsAPIResponse);
        }
        if (fb_enabled) {
            FaceBookEventManager.orderRepayment(orderId, orderDetailsAPIResponse);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.orderRepayment(orderId,orderDetailsAPIResponse);
        }
        if (me_enabled) {
            MoEngageEventManager.orderRepayment(orderId,orderDetailsAPIResponse);
        }
    }
    /**
     * Feedback object forwarded as is to each enabled provider in the Flurry-first order.
     */
    public static void feedbackSubmitted(Feedback feedback){
        if (flurry_enabled) {
            FlurryAnalyticsManager.feedbackSubmitted(feedback);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.feedbackSubmitted(feedback);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.feedbackSubmitted(feedback);
        }
        if (fb_enabled) {
            FaceBookEventManager.feedbackSubmitted(feedback);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.feedbackSubmitted(feedback);
        }
        if (me_enabled) {
            MoEngageEventManager.feedbackSubmitted(feedback);
        }
    }

    /**
     * For each enabled provider the advertising id and formatted current time are fetched again,
     * so two enabled providers mean two lookups and two clock reads whose timestamps may differ.
     * There is no try block.
     */
    public static void installedEvent(HashMap<String,String> installedData){
        if (flurry_enabled) {
            // With the default flags only this branch runs, so the advertising-id lookup and time
            // formatting happen once per install event.
            FlurryAnalyticsManager.installedEvent(Utilities.fetchAdvertisingId(),installedData, Utilities.getFormattedDateAndTime(System.currentTimeMillis()));
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.installedEvent(Utilities.fetchAdvertisingId(),installedData, Utilities.getFormattedDateAndTime(System.currentTimeMillis()));
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.installedEvent(Utilities.fetchAdvertisingId(),installedData, Utilities.getFormattedDateAndTime(System.currentTimeMillis()));
        }
        if (fb_enabled) {
            FaceBookEventManager.installedEvent(Utilities.fetchAdvertisingId(),installedData, Utilities.getFormattedDateAndTime(System.currentTimeMillis()));
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.installedEvent(Utilities.fetchAdvertisingId(),installedData, Utilities.getFormattedDateAndTime(System.currentTimeMillis()));
        }
        if (me_enabled) {
            MoEngageEventManager.installedEvent(Utilities.fetchAdvertisingId(),installedData, Utilities.getFormattedDateAndTime(System.currentTimeMillis()));
        }
    }
    /**
     * Records where a web view was closed from and for which order, Flurry first.
     */
    public static void webviewClosed(String from,String orderId){
        if (flurry_enabled) {
            FlurryAnalyticsManager.webviewClosed(from,orderId);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.webviewClosed(from,orderId);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.webviewClosed(from,orderId);
        }
        if (fb_enabled) {
            FaceBookEventManager.webviewClosed(from,orderId);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.webviewClosed(from,orderId);
        }
        if (me_enabled) {
            MoEngageEventManager.webviewClosed(from,orderId);
        }
    }
    /**
     * Payment alert event with the order id and redirection type, same provider order as payNow.
     */
    public static void paymentAlert(String orderId,String redirectionType){
        if (flurry_enabled) {
            FlurryAnalyticsManager.paymentAlert(orderId,redirectionType);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.paymentAlert(orderId,redirectionType);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.paymentAlert(orderId,redirectionType);
        }
        if (fb_enabled) {
            FaceBookEventManager.paymentAlert(orderId,redirectionType);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.paymentAlert(orderId,redirectionType);
        }
        if (me_enabled) {
            MoEngageEventManager.paymentAlert(orderId,redirectionType);
        }
    }
    /**
     * Pay-now choice with order id and payment type; no try block, so a provider failure stops the
     * chain.
     */
    public static void payNow(String orderId,String paymentType){
        if (flurry_enabled) {
            FlurryAnalyticsManager.payNow(orderId,paymentType);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.payNow(orderId,paymentType);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.payNow(orderId,paymentType);
        }
        if (fb_enabled) {
            FaceBookEventManager.payNow(orderId,paymentType);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.payNow(orderId,paymentType);
        }
        if (me_enabled) {
            MoEngageEventManager.payNow(orderId,paymentType);
        }
    }
    /**
     * Counterpart of payNow with identical arguments and provider order.
     */
    public static void payLater(String orderId,String paymentType){
        if (flurry_enabled) {
            FlurryAnalyticsManager.payLater(orderId, paymentType);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.payLater(orderId,paymentType);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.payLater(orderId,paymentType);
        }
        if (fb_enabled) {
            FaceBookEventManager.payLater(orderId,paymentType);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.payLater(orderId,paymentType);
        }
        if (me_enabled) {
            MoEngageEventManager.payLater(orderId,paymentType);
        }
    }
    /**
     * Argument-less popup action, sent Flurry first like the other popup events.
     */
    public static void popupPlaceOrder(){
        if (flurry_enabled) {
            FlurryAnalyticsManager.popupPlaceOrder();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.popupPlaceOrder();
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.popupPlaceOrder();
        }
        if (fb_enabled) {
            FaceBookEventManager.popupPlaceOrder();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.popupPlaceOrder();
        }
        if (me_enabled) {
            MoEngageEventManager.popupPlaceOrder();
        }
    }
    /**
     * Continue-shopping choice on the popup; same providers and order as popupPlaceOrder.
     */
    public static void popupContinueShopping(){
        if (flurry_enabled) {
            FlurryAnalyticsManager.popupContinueShopping();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.popupContinueShopping();
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.popupContinueShopping();
        }
        if (fb_enabled) {
            FaceBookEventManager.popupContinueShopping();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.popupContinueShopping();
        }
        if (me_enabled) {
            MoEngageEventManager.popupContinueShopping();
        }
    }
    /**
     * Popup dismissal with no arguments, sent to all six providers in Flurry-first order.
     */
    public static void popupClosed(){
        if (flurry_enabled) {
            FlurryAnalyticsManager.popupClosed();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.popupClosed();
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.popupClosed();
        }
        if (fb_enabled) {
            FaceBookEventManager.popupClosed();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.popupClosed();
        }
        if (me_enabled) {
            MoEngageEventManager.popupClosed();
        }
    }
    /**
     * Carries the previous and new payment methods plus the redirection type as strings.
     */
    public static void paymentMethodChanged(String from,String to,String redirectionType){
        if (flurry_enabled) {
            FlurryAnalyticsManager.paymentMethodChanged(from,to,redirectionType);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.paymentMethodChanged(from,to,redirectionType);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.paymentMethodChanged(from,to,redirectionType);
        }
        if (fb_enabled) {
            FaceBookEventManager.paymentMethodChanged(from,to,redirectionType);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.paymentMethodChanged(from,to,redirectionType);
        }
        if (me_enabled) {
            MoEngageEventManager.paymentMethodChanged( from, to,redirectionType);
        }
    }

    /**
     * View-all-items choice on the popup, same shape as the other popup events.
     */
    public static void popupViewAllItems(){
        if (flurry_enabled) {
            FlurryAnalyticsManager.popupViewAllItems();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.popupViewAllItems();
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.popupViewAllItems();
        }
        if (fb_enabled) {
            FaceBookEventManager.popupViewAllItems();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.popupViewAllItems();
        }
        if (me_enabled) {
            MoEngageEventManager.popupViewAllItems();
        }
    }

    /**
     * OTP sent; argument-less and Flurry first.
     */
    public static void otpSend(){
        if (flurry_enabled) {
            FlurryAnalyticsManager.otpSend();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.otpSend();
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.otpSend();
        }
        if (fb_enabled) {
            FaceBookEventManager.otpSend();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.otpSend();
        }
        if (me_enabled) {
            MoEngageEventManager.otpSend();
        }
    }

    /**
     * OTP verified; same providers and order as otpSend.
     */
    public static void otpVerify(){
        if (flurry_enabled) {
            FlurryAnalyticsManager.otpVerify();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.otpVerify();
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.otpVerify();
        }
        if (fb_enabled) {
            FaceBookEventManager.otpVerify();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.otpVerify();
        }
        if (me_enabled) {
            MoEngageEventManager.otpVerify();
        }
    }

    /**
     * The resend count is passed through as given, so counting resends is up to the caller.
     */
    public static void otpResend(int otpResendCount){
        if (flurry_enabled) {
            FlurryAnalyticsManager.otpResend(otpResendCount);
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.otpResend(otpResendCount);
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.otpResend(otpResendCount);
        }
        if (fb_enabled) {
            FaceBookEventManager.otpResend(otpResendCount);
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.otpResend(otpResendCount);
        }
        if (me_enabled) {
            MoEngageEventManager.otpResend(otpResendCount);
        }
    }

    /**
     * Callback request from the OTP screen, last of the OTP events; no try block.
     */
    public static void otpRequestCallback(){
        if (flurry_enabled) {
            FlurryAnalyticsManager.otpRequestCallback();
        }
        if (adjust_enabled) {
            AdjustAnalyticsManager.otpRequestCallback();
        }
        if (firebase_enabled) {
            FirebaseAnalyticsManager.otpRequestCallback();
        }
        if (fb_enabled) {
            FaceBookEventManager.otpRequestCallback();
        }
        if (ga_enabled) {
            GoogleAnalyticsManager.otpRequestCallback();
        }
        if (me_enabled) {
            MoEngageEventManager.otpRequestCallback();
        }

    }

    /**
     * Flurry only; no other provider is given a user id through this class.
     */
    public static void setFlurryUserId(String id){
        if (flurry_enabled) {
            FlurryAnalyticsManager.setFlurryUserId(id);
        }
    }

    /**
     * Deals filter choice sent Google first, as in logDeals_view; errors are caught and printed,
     * and the Activity is not forwarded.
     */
    public static void deals_filter(String filter,Activity activity){

        try {
            if(ga_enabled){
                GoogleAnalyticsManager.deals_filter(filter);
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.deals_filter(filter);
            }
            if(fb_enabled){
                FaceBookEventManager.deals_filter(filter);
            }
            if(adjust_enabled){
                AdjustAnalyticsManager.deals_filter(filter);
            }
            if (me_enabled) {
                MoEngageEventManager.deals_filter(filter);
            }
            if(flurry_enabled){
                FlurryAnalyticsManager.deals_filter(filter);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Has no Adjust branch, so adjust_enabled has no effect here; errors are caught and printed.
     */
    public static void pickupSelected(){
        try {
            if(ga_enabled){
                GoogleAnalyticsManager.pickupSelected();
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.pickupSelected();
            }
            if(fb_enabled){
                FaceBookEventManager.pickupSelected();
            }
            if (me_enabled) {
                MoEngageEventManager.pickupSelected();
            }
            if(flurry_enabled){
                FlurryAnalyticsManager.pickupSelected();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Map coordinates are passed as doubles without range checks; Firebase's method is named
     * pickupinfowindow. No Adjust branch.
     */
    public static void pickup_infowindow(double lat,double lon){
        try {
            if(ga_enabled){
                GoogleAnalyticsManager.pickup_infowindow(lat,lon);
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.pickupinfowindow(lat,lon);
            }
            if(fb_enabled){
                FaceBookEventManager.pickup_infowindow(lat,lon);
            }
            if (me_enabled) {
                MoEngageEventManager.pickup_infowindow(lat,lon);
            }
            if(flurry_enabled){
                FlurryAnalyticsManager.pickup_infowindow(lat,lon);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Confirmed pickup coordinates, same providers as pickup_infowindow and likewise without
     * Adjust.
     */
    public static void pickup_confirm_location(double lat,double lon){
        try {
            if(ga_enabled){
                GoogleAnalyticsManager.pickup_confirm_location(lat,lon);
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.pickup_confirm_location(lat,lon);
            }
            if(fb_enabled){
                FaceBookEventManager.pickup_confirm_location(lat,lon);
            }
            if (me_enabled) {
                MoEngageEventManager.pickup_confirm_location(lat,lon);
            }
            if(flurry_enabled){
                FlurryAnalyticsManager.pickup_confirm_location(lat,lon);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Raw search text from the pickup screen, forwarded unchanged; no Adjust branch.
     */
    public static void pickup_search(String text){
        try {
            if(ga_enabled){
                GoogleAnalyticsManager.pickup_search(text);
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.pickup_search(text);
            }
            if(fb_enabled){
                FaceBookEventManager.pickup_search(text);
            }
            if (me_enabled) {
                MoEngageEventManager.pickup_search(text);
            }
            if(flurry_enabled){
                FlurryAnalyticsManager.pickup_search(text);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Pickup cancel with no arguments; like the other pickup events apart from pickup_ok, it skips
     * Adjust.
     */
    public static void pickup_cancel(){
        try {
            if(ga_enabled){
                GoogleAnalyticsManager.pickup_cancel();
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.pickup_cancel();
            }
            if(fb_enabled){
                FaceBookEventManager.pickup_cancel();
            }
            if (me_enabled) {
                MoEngageEventManager.pickup_cancel();
            }
            if(flurry_enabled){
                FlurryAnalyticsManager.pickup_cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The only pickup event that includes Adjust; failures are caught and printed.
     */
    public static void pickup_ok(){
        try {
            if(ga_enabled){
                GoogleAnalyticsManager.pickup_ok();
            }
            if(firebase_enabled){
                FirebaseAnalyticsManager.pickup_ok();
            }
            if(fb_enabled){
                FaceBookEventManager.pickup_ok();
            }
            if(adjust_enabled){
                AdjustAnalyticsManager.pickup_ok();
            }
            if (me_enabled) {
                MoEngageEventManager.pickup_ok();
            }
            if(flurry_enabled){
                FlurryAnalyticsManager.pickup_ok();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Promo code event sent Firebase first and Flurry last; with the defaults only Flurry runs,
     * and there is no try block.
     */
    public static void logPromo_item(String promo_code){
        if(firebase_enabled){
            FirebaseAnalyticsManager.logPromo_item(promo_code);
        }
        if(fb_enabled){
            FaceBookEventManager.logPromo_item(promo_code);
        }
        if(adjust_enabled){
            AdjustAnalyticsManager.logPromo_item(promo_code);
        }
        if(ga_enabled){
            GoogleAnalyticsManager.logPromo_item(promo_code);
        }
        if (me_enabled) {
            MoEngageEventManager.logPromo_item(promo_code);
        }
        if(flurry_enabled){
            FlurryAnalyticsManager.logPromo_item(promo_code);
        }

    }

    /**
     * Storefront string forwarded in the same order as logPromo_item; a provider failure reaches
     * the caller and skips the providers after it.
     */
    public static void logShowDetailsButtonClick(String storefront){
        if(firebase_enabled){
            FirebaseAnalyticsManager.logShowDetailsButtonClick(storefront);
        }
        if(fb_enabled){
            FaceBookEventManager.logShowDetailsButtonClick(storefront);
        }
        if(adjust_enabled){
            AdjustAnalyticsManager.logShowDetailsButtonClick(storefront);
        }
        if(ga_enabled){
            GoogleAnalyticsManager.logShowDetailsButtonClick(storefront);
        }
        if (me_enabled) {
            MoEngageEventManager.logShowDetailsButtonClick(storefront);
        }
        if(flurry_enabled){
            FlurryAnalyticsManager.logShowDetailsButtonClick(storefront);
        }

    }
}
