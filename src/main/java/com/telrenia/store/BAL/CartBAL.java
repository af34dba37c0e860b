/*
 * Wraps the store's cart REST calls (loading contents, changing quantities, removing items,
 * applying coupons, loading per-vendor summaries and adding products) and reports each outcome
 * asynchronously through one of two callback interfaces. Successful responses also update shared
 * state: the applied coupon code kept by CouponBAL, the static notice URL and message in
 * Constants, and the cart total and currency in DataManager. The quantity and removal calls also
 * post a CartInfoChanged event on the default EventBus. A successful quantity change or removal
 * chains into getCartSummary, which falls back to a full getCartContent reload when the summary
 * status is not 200. Adding a product first posts it, then reloads the cart contents before
 * reporting back.
 */
package com.telrenia.store.BAL;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.AppController;
import com.telrenia.store.FireBaseDatabaseHelper;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.AddToCartParam;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.UpdateCartResponse;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.Utilities;
import com.telrenia.store.event_bus.CartInfoChanged;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartBAL {

    /**
     * Set by the quantity and removal callbacks just before processResponse, which copies it into
     * cartUpdateFailed so the listener knows which kind of update failed; both flows share this
     * one instance field.
     */
    private boolean isRemoval;

    /**
     * Receives the results of every call except addToCart. The no-argument constructor leaves it
     * null, so such an instance can only run the addToCart methods, which report through their own
     * callback instead.
     */
    public interface CartContenListner {

        void showCartContent(CartResponse.Data cartData);

        void showCartContentFailed();

        void showNoCartData();

        /**
         * errorMessage is null when there is no server message; the last argument receives the
         * basket ID that was being updated.
         */
        void cartUpdateFailed(String errorMessage,boolean isRemoval, int productID);

        void removedCartItem(int productID);

        void updatedQuantity(int productID, int quantity);

        void couponSuccess(CartResponse.Coupon coupon);

        void couponFailed(String errorMessage, String couponCode);

        void showSummary(CartResponse.Data data,int vendorID);

        void cartSummaryUpdateFailed(int vendorID);
    }

    /**
     * Callbacks for the addToCart flow, passed in per call rather than held by the instance.
     */
    public interface onAddToCartResponse{
        void addedToCart(int quantity,CartResponse.Data data);
        void addToCartFailed(String message);
        void showOutOfStock();
        void onUnAuthorized();
    }

    private CartContenListner contentListner;

    public CartBAL(CartContenListner contentListner) {
        this.contentListner = contentListner;
    }

    public CartBAL() {
    }

    /**
     * Loads the whole cart, sending the stored coupon code so the server prices the cart with it,
     * then makes the local coupon and notice state match what the server returned.
     */
    public void getCartContent(){
        // A missing stored coupon is sent as an empty string rather than null.
        String coupon =CouponBAL.getAppliedCouponCode();
        if(coupon==null)
            coupon = "";

        RestClient.getAdapter().getCartContent(coupon,"custom",Utilities.getListingImageSize(true)).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if(response.isSuccessful()){
                    CartResponse cartResponse = response.body();
                    // Dispatches on the status code carried inside the body, not the HTTP code.
                    switch (cartResponse.status.getCode()){
                        case 200:
                            CartResponse.Data cartData = cartResponse.output.data;
                            // A cart without a coupon clears the stored code and the
                            // marketing-coupon flag. Otherwise the server's code replaces the
                            // stored one, so local state always follows the server.
                            if(cartData.coupon==null){
                                if(CouponBAL.isMarketingCoupon()){
                                    CouponBAL.saveIsMarketingCoupon(false);
                                }
                                CouponBAL.removeAppliedCoupon();
                            }
                            else{
                                CouponBAL.saveAppliedCoupon(cartData.coupon.code);
                            }

                            // The notice URL and message are global statics. They are reset to
                            // empty strings when the cart carries no notice, so an old notice is
                            // not shown again.
                            if (cartData.notice != null) {
                                Constants.NOTICE_URL = cartData.notice.getURL();
                                Constants.NOTICE_MSG = cartData.notice.getMSG();
                            }
                            else {
                                Constants.NOTICE_URL = "";
                                Constants.NOTICE_MSG = "";
                            }
                            contentListner.showCartContent(cartResponse.output.data);
                            break;
                        case 404:
                            contentListner.showNoCartData();
                            break;
                        // An unauthorized session logs the user out and calls no listener method.
                        case 401:
                            Utilities.logout(AppController.getInstance().getContext());
                            break;
                        default:
                            contentListner.showCartContentFailed();
                            break;
                    }
                }
                else
                    contentListner.showCartContentFailed();
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                contentListner.showCartContentFailed();
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the new quantity for one basket entry, with basketID in the path and quantity as a
     * body field. On success, processResponse first starts a summary refresh for vendorID; then
     * the listener gets the basket ID and quantity, and CartInfoChanged is posted.
     */
    public void updateCartQuantity(final int basketID, final int quantity, final int vendorID, final int productId){
        HashMap<String,Integer> params = new HashMap<>();
        params.put("quantity",quantity);
        RestClient.getAdapter().updateCartItemQuantity(String.valueOf(basketID),params).enqueue(new Callback<UpdateCartResponse>() {
            @Override
            public void onResponse(Call<UpdateCartResponse> call, Response<UpdateCartResponse> response) {
                // Must be set before processResponse runs, because that method reads it when
                // reporting failures.
                isRemoval = false;
                boolean isSuccess = processResponse(response,vendorID,basketID);
                if(isSuccess) {
                    contentListner.updatedQuantity(basketID, quantity);
                    EventBus.getDefault().post(new CartInfoChanged());
                }
            }

            @Override
            public void onFailure(Call<UpdateCartResponse> call, Throwable t) {
                // Network failure: there is no server message and the removal flag is false.
                // CartInfoChanged is still posted so subscribers can resync with the cart.
                contentListner.cartUpdateFailed(null, false, basketID);
                EventBus.getDefault().post(new CartInfoChanged());
            }
        });
    }

    /**
     * Deletes one basket entry. On success it reports the removal, logs a removal analytics event
     * with productId, price and currency, removes productId through FireBaseDatabaseHelper's
     * removeClearanceItem, and posts CartInfoChanged.
     */
    public void removeCartItem(final int basketID, final int productId, final int vendorID, final Double pricce, final String currency){
        RestClient.getAdapter().removeCartItem(basketID).enqueue(new Callback<UpdateCartResponse>() {
            @Override
            public void onResponse(Call<UpdateCartResponse> call, Response<UpdateCartResponse> response) {
                // Marks this as a removal so processResponse reports failures with the removal
                // flag set to true.
                isRemoval = true;
                boolean isSuccess = processResponse(response,vendorID,basketID);
                if(isSuccess) {
                    contentListner.removedCartItem(basketID);
                    AnalyticEventManager.removeFromCart(productId, pricce, currency);
                    FireBaseDatabaseHelper.getReference().removeClearanceItem(productId);
                    EventBus.getDefault().post(new CartInfoChanged());
                }
            }

            @Override
            public void onFailure(Call<UpdateCartResponse> call, Throwable t) {
                contentListner.cartUpdateFailed(null,true, basketID);
                EventBus.getDefault().post(new CartInfoChanged());
            }
        });
    }

    /**
     * On status 200, the coupon code returned by the server is stored, not couponCode as typed,
     * and the notice statics are refreshed before couponSuccess. Any other status clears the
     * stored coupon and the notice, then calls couponFailed with the server message. A null
     * status, an HTTP error or a network failure calls couponFailed with a null message and leaves
     * stored state unchanged.
     */
    public void applyCouponToCart(final String couponCode){
        RestClient.getAdapter().applyCoupon(couponCode).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if(response.isSuccessful()){
                    CartResponse couponResponse = response.body();
                    if(couponResponse.status!=null){
                        switch (couponResponse.status.getCode()){
                            case 200:
                                CartResponse.Coupon coupon = couponResponse.output.data.coupon;
                                CartResponse.NOTICE notice = couponResponse.output.data.notice;
                                CouponBAL.saveAppliedCoupon(coupon.code);
                                if (notice != null) {
                                    Constants.NOTICE_URL = notice.getURL();
                                    Constants.NOTICE_MSG = notice.getMSG();
                                } else {
                                    Constants.NOTICE_URL = "";
                                    Constants.NOTICE_MSG = "";
                                }
                                contentListner.couponSuccess(coupon);

                                // The coupon analytics event is sent only when a logged-in user ID
                                // is available.
                                if (SessionManager.getInstance().getLoggedInUserID() != null) {
                                    AnalyticEventManager.applyCoupon(SessionManager.getInstance().getLoggedInUserID(), couponCode);
                                }
                                break;
                            default:
                                CouponBAL.removeAppliedCoupon();
                                Constants.NOTICE_URL = "";
                                Constants.NOTICE_MSG = "";
                                contentListner.couponFailed(couponResponse.status.getMessage(), couponCode);
                                break;
                        }
                    }
                    else
                        contentListner.couponFailed(null, couponCode);
                }
                else
                    contentListner.couponFailed(null, couponCode);
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                contentListner.couponFailed(null, couponCode);
            }
        });
    }

    /**
     * A 200 status hands the summary to showSummary. Any other in-body status, including a missing
     * one, reloads the full cart through getCartContent instead. An HTTP error or a network
     * failure reports cartSummaryUpdateFailed.
     */
    public void getCartSummary(final int vendorID){
        RestClient.getAdapter().getCartSummary(vendorID).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if(response.isSuccessful()){
                    CartResponse cartResponse = response.body();
                    if(cartResponse.status!=null && cartResponse.status.getCode()==200)
                        contentListner.showSummary(cartResponse.output.data, vendorID);
                    else
                        getCartContent();
                }
                else
                    contentListner.cartSummaryUpdateFailed(vendorID);
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                contentListner.cartSummaryUpdateFailed(vendorID);
            }
        });
    }

    /**
     * Shared by the quantity and removal callbacks. It returns true only for an in-body status of
     * 200, after starting a summary refresh for the vendor. A non-200 status reports the server
     * message, and a null body (as Retrofit gives for HTTP errors) reports a null message. A body
     * whose status is null returns false without notifying the listener.
     */
    private boolean processResponse(Response<UpdateCartResponse> response,int vendorID,int basketID){
        UpdateCartResponse updateCartResponse = response.body();
        boolean cartUpdated = false;
        if(updateCartResponse!=null){
            if(updateCartResponse.status!=null){
                switch (updateCartResponse.status.getCode()){
                    case 200:
                            getCartSummary(vendorID);
                            cartUpdated = true;
                            break;

                    default:
                            contentListner.cartUpdateFailed(updateCartResponse.status.getMessage(),isRemoval, basketID);
                            break;
                }
            }
        }
        else
            contentListner.cartUpdateFailed(null,isRemoval, basketID);
        return cartUpdated;
    }

    /**
     * Posts the product hash to add it to the cart. Status 200 or 201 triggers a cart reload, and
     * that reload is what finally calls addedToCart. Status 401 calls onUnAuthorized.
     */
    public void addToCart(final String referrelPage, final boolean isFlashSale, final boolean isClearance, String productHash, final onAddToCartResponse responseCallBack) {
        RestClient.getAdapter().addToCart(new AddToCartParam(productHash)).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (response.isSuccessful()) {
                    CartResponse cartResponse = response.body();
                    switch (cartResponse.status.getCode()) {
                        case 200:
                        case 201:
                            // The add response is passed along so the added item's analytics are
                            // logged from it once the reload finishes.
                            getCartContent(responseCallBack, referrelPage, isFlashSale, isClearance, cartResponse);
                            break;
                        case 401:
                            responseCallBack.onUnAuthorized();
                            break;
                        default:
                            // For 412, both showOutOfStock and addToCartFailed are called, in that
                            // order. Every other status calls only addToCartFailed.
                            if (cartResponse.status.getCode() == 412)
                                responseCallBack.showOutOfStock();
                            responseCallBack.addToCartFailed(cartResponse.status.getMessage());
                            break;
                    }
                } else
                    responseCallBack.addToCartFailed(null);
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                responseCallBack.addToCartFailed(null);
            }
        });
    }

    //region Private Helper Functions
    private void getCartContent(final onAddToCartResponse responseCallBack, final String referrelPage, final boolean isFlashSale, final boolean isClearance, final CartResponse cartResponse) {
        // Reloads the cart after an add, using the same coupon parameters as the public
        // getCartContent but without touching coupon or notice state. Whatever the outcome,
        // addedToCart is called with the quantity returned by logAddToCartAnalytics; the cart data
        // is included only when the HTTP call succeeded.
        String coupon = CouponBAL.getAppliedCouponCode();
        if (coupon == null)
            coupon = "";

        RestClient.getAdapter().getCartContent(coupon, "custom", Utilities.getListingImageSize(true)).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (response.isSuccessful()) {
                    CartResponse.Data data = response.body().output.data;

                    // A zero amount is not saved, so the previously stored total stays. The double
                    // amount is truncated to int; for example, 149.99 becomes 149.
                    if (data != null && data.summary != null && data.summary.amount != 0) {
                        DataManager.getInstance().saveCartTotalPrice((int) data.summary.amount);
                    }
                    if (data != null && data.summary != null && data.summary.currency != null) {
                        DataManager.getInstance().saveCartCurrency(data.summary.currency);
                    }
                    // The analytics come from the add response, not from this reload.
                    responseCallBack.addedToCart(logAddToCartAnalytics(referrelPage, isFlashSale, isClearance, cartResponse), data);
                }
                else
                    responseCallBack.addedToCart(logAddToCartAnalytics(referrelPage, isFlashSale, isClearance, cartResponse), null);
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                responseCallBack.addedToCart(logAddToCartAnalytics(referrelPage, isFlashSale, isClearance, cartResponse), null);
            }
        });
    }

    /**
     * Builds the add-to-cart analytics event from the first item of the first basket in the add
     * response, and returns that item's current quantity. It returns 0 and logs nothing when there
     * is no basket or item.
     */
    private int logAddToCartAnalytics(String referrelPage, boolean isFlashSale, boolean isClearance, CartResponse cartResponse) {
        CartResponse.Data data = cartResponse.output.data;
        int itemCount = 0;
        if (data.basketItems != null && data.basketItems.size() > 0
                && data.basketItems.get(0).items != null &&
                data.basketItems.get(0).items.size() > 0) {
            CartItem cartItem = data.basketItems.get(0).items.get(0);
            EventProductParameter parameter = new EventProductParameter();
            if (cartItem.basket.name != null)
                parameter.setName(cartItem.basket.name);
            // A value of -1 marks a price or quantity as absent; it is left unset, so a -1
            // quantity also makes the method return 0.
            if (cartItem.prices.currentPrice != -1) {
                parameter.setPrice(cartItem.prices.currentPrice);
            }

            parameter.setProductID(String.valueOf(cartItem.basket.product_id));
            // The clearance flag goes out as the string "Y" or "N", while the flash flag stays a
            // boolean.
            parameter.setClearance(isClearance ? "Y" : "N");
            parameter.setFlash(isFlashSale);
            parameter.setPageName(referrelPage);
            parameter.setCurrency(cartItem.prices.currency);

            if (cartItem.quantity.currentQuantity != -1) {
                parameter.setQuantity(cartItem.quantity.currentQuantity);
                itemCount = cartItem.quantity.currentQuantity;
            }

            AnalyticEventManager.logAddedToCartNewAPI(parameter);
        }
        return itemCount;
    }

    /**
     * Builds the token sent to addToCart. It picks a random n from 0 to 999998, takes the MD5 of
     * the string n + cartHash + productId as lowercase hex, places ID, CN and H in a JSON object,
     * and renders that JSON text's default-charset bytes as one hex number. Because of n, two
     * calls for the same product give different tokens. Returns null if MD5 is unavailable.
     */
    private String generateHashForProduct(int productId, String cartHash) {
        Random rand = new Random();
        int n = rand.nextInt(999999);
        System.out.println("Hash n" + n);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update((n + cartHash + productId).getBytes());
            byte byteData[] = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xff turns the signed byte into 0 to 255, and the loop pads to two
                // digits. For example, the byte 0x0A gives "0a" rather than "a".
                StringBuilder hex = new StringBuilder(Integer.toHexString(0xff & byteData[i]));
                while (hex.length() < 2)
                    hex.insert(0, "0");

                hexString.append(hex);
            }
            // LinkedHashMap hands the entries to JSONObject in insertion order: ID, CN, then H.
            LinkedHashMap<String, String> objMap = new LinkedHashMap<>();
            objMap.put("ID", String.valueOf(productId));
            objMap.put("CN", String.valueOf(n));
            objMap.put("H", hexString.toString());
            JSONObject js = new JSONObject(objMap);
            // Signum 1 reads the bytes as a positive number, and %x prints it without leading
            // zeros. The JSON text starts with '{' (0x7b), so no leading zero byte is lost.
            BigInteger bigInt = new BigInteger(1, js.toString().getBytes());
            return String.format("%x", bigInt);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    //endregion

    public void addToCart(final String referrelPage, final boolean isFlashSale, final boolean isClearance, int productId, String cartHash, final onAddToCartResponse responseCallBack) {
        // Generates the token first, then runs the hash-based addToCart; the token is null if MD5
        // is unavailable.
        addToCart(referrelPage,isFlashSale,isClearance,generateHashForProduct(productId,cartHash),responseCallBack);
    }
}
