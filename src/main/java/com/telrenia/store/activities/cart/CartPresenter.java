/*
 * Mediates between a cart screen and CartBAL. Screen actions such as loading the cart, removing
 * items, changing quantities and applying coupons show progress and delegate to CartBAL, which
 * reports back through the CartContenListner callbacks implemented here. Those callbacks hide
 * progress and forward results to CartView. A fetched cart is flattened into adapterList, a mixed
 * list of store baskets, their items and the coupon. Later callbacks find rows in that list by
 * store id or basket id, so a cart load must come first for those positions to mean anything.
 * Moving an item to the wish list skips CartBAL and calls the REST client directly.
 */
package com.telrenia.store.activities.cart;

import android.content.Context;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.CartBAL;
import com.telrenia.store.BAL.CouponBAL;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.AnalyticsModels.EventProductParameter;
import com.telrenia.store.Models.CartItem;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartPresenter implements CartBAL.CartContenListner
{
    private CartView cartView;
    private CartBAL cartBal;
    /**
     * Rows for the cart adapter, holding CartResponse.BasketItem, CartItem and the coupon object
     * in display order. The same instance is handed to the view and is searched by getStoreIndex
     * and getIndexOfItem.
     */
    ArrayList<Object> adapterList = new ArrayList<>();
    Context mContext;
    UserPrefManager manager = UserPrefManager.getInstance();
    /**
     * Only the CartItem rows, kept for the start-checkout analytics event.
     */
    List<CartItem> cartItemList = new ArrayList<>();
    /**
     * Formatted and raw summary amount from the last cart load; amount stays null until a summary
     * arrives.
     */
    String  total= "";
    Double amount ;
    CartItem itemToBeRemoved;

    public CartPresenter(CartView cartView)
    {
        this.cartView = cartView;
        this.cartBal = new CartBAL(this);
    }

    public void loadCartContent()
    {
        // Without a connection no request is sent and the view gets the no-internet alert instead.
        if (Utilities.hasNetworkConnection())
        {
            cartView.showProgressLayout();
            cartBal.getCartContent();
        }else
            {
                cartView.hideProgressLayout();
                cartView.showNoInternetAlert();
            }
    }

    public void removeSelectedItem(CartItem item, int positon)
    {
        itemToBeRemoved = item;
        if (Utilities.hasNetworkConnection())
        {
            cartView.showProgressLayout();
            // Price and currency go with the removal request, alongside the basket and product
            // ids.
            cartBal.removeCartItem(item.basket.id, item.basket.product_id, positon, item.prices.currentPrice, item.prices.currency);
        }else
            {
                cartView.showNoInternetAlert();
            }
    }

    public void updateQuantity(int basket, int pro_id, int qty, int storeId)
    {
        if (Utilities.hasNetworkConnection())
        {
            cartView.showProgressLayout();
            cartBal.updateCartQuantity(basket, pro_id, qty, storeId);
        }else
            {
                cartView.showNoInternetAlert();
            }
    }

    @Override
    public void showCartContent(CartResponse.Data cartResponse)
    {
        // A null basket list leaves adapterList and cartItemList as they were, and a null summary
        // keeps the previous total.
        if (cartResponse.basketItems != null)
        {
            adapterList.clear();
            cartItemList.clear();
            for (CartResponse.BasketItem basketItem: cartResponse.basketItems)
            {
                // Row order depends on COUPON_DISPLAY. For store A with items a1 and a2 and store
                // B with b1, "Cart" yields [A, a1, a2, B, b1, coupon] and "CheckoutPopup" yields
                // [a1, a2, A, b1, B, coupon]. Any other value adds no store or item rows.
                if(Constants.COUPON_DISPLAY.equalsIgnoreCase("Cart"))
                {
                    adapterList.add(basketItem);
                    adapterList.addAll(basketItem.items);
                    cartItemList.addAll(basketItem.items);
                }
                else if(Constants.COUPON_DISPLAY.equalsIgnoreCase("CheckoutPopup"))
                {
                    adapterList.addAll(basketItem.items);
                    adapterList.add(basketItem);
                    cartItemList.addAll(basketItem.items);
                }
            }
            // The coupon row is appended last even when it is null.
            adapterList.add(cartResponse.coupon);
        }

        if (cartResponse.summary != null)
        {
            total = manager.getFormattedAmount(cartResponse.summary.amount, cartResponse.summary.currency);
            amount = cartResponse.summary.amount;
        }

        String couponDiscount = null;

        if (cartResponse.coupon != null)
            couponDiscount = manager.getFormattedAmount(cartResponse.coupon.discount, cartResponse.coupon.currency);
        cartView.showCartContent(adapterList, total, couponDiscount);
        cartView.hideProgressLayout();
    }

    @Override
    public void showCartContentFailed()
    {
        cartView.hideProgressLayout();
        cartView.showLoadingCartDataFalied();
    }

    @Override
    public void showNoCartData()
    {
        cartView.hideProgressLayout();
        cartView.showEmptyCart();
    }

    @Override
    public void cartUpdateFailed(String error, boolean isCartItemUpdationFailed, int sotreId)
    {
        cartView.hideProgressLayout();
        cartView.showUpdationFailure(error, isCartItemUpdationFailed, sotreId);
    }

    @Override
    public void cartSummaryUpdateFailed(int storeId)
    {
        // The store id is turned into its row position before it reaches the view; the position is
        // -1 when no row matches.
        cartView.showStoreSummaryUpdateFailed(getStoreIndex(storeId));
    }

    @Override
    public void couponFailed(String message, String messageDetails)
    {
        cartView.hideProgressLayout();
        cartView.showCouponFailureMessage(message, messageDetails);
    }

    @Override
    public void couponSuccess(CartResponse.Coupon coupon)
    {
        cartView.hideProgressLayout();
        if (coupon != null)
        {
            cartView.updateCouponDiscount(coupon, manager.getFormattedAmount(coupon.discount, coupon.currency));
        }
    }

    void applyCoupon(String couponCode)
    {
        cartView.showProgressLayout();
        // No connectivity check is made here, and the code is trimmed before it is sent.
        cartBal.applyCouponToCart(couponCode.trim());
    }

    void applyCoupon()
    {
        // Re-applies the code that CouponBAL reports as currently applied.
        applyCoupon(CouponBAL.getAppliedCouponCode());
    }

    void removeCoupon()
    {
        CouponBAL.removeAppliedCoupon();
        // Passing nulls resets the view's coupon display after CouponBAL clears its stored code.
        cartView.updateCouponDiscount(null, null);
    }

    @Override
    public void showSummary(CartResponse.Data data, int storeId)
    {
        int index = getStoreIndex(storeId);
        // Summary updates are ignored until adapterList holds rows. The basket summary comes from
        // the first basket in the response, and index is that store's header row, for example 3
        // for store B in the "Cart" order.
        if (adapterList.size() > 0)
        {
            CartResponse.Summary basketSummary = null;
            if (data != null && data.basketItems != null && !data.basketItems.isEmpty())
            {
                basketSummary = data.basketItems.get(0).summary;
                System.out.println("Cart : store index " + index);
            }
            CartResponse.Summary summary = data.summary;
            double strSummary = summary.amount;
            cartView.showUpdatedSummary(basketSummary, index, manager.getFormattedAmount(strSummary, summary.currency));
            cartView.hideProgressLayout();
        }
    }

    void callFabricStartcheckoutLog()
    {
        if(cartItemList!= null)
        {
            // The item count is sent as a string; amount and total come from the last cart load.
            AnalyticEventManager.logStartCheckout(cartItemList, String.valueOf(cartItemList.size()), amount, total);
        }
    }

    /**
     * Linear scan for the BasketItem row whose store id matches; returns the first match or -1.
     */
    private int getStoreIndex(int storeId)
    {
        System.out.println("Cart : get store index of " + storeId);
        for (int i = 0; i < adapterList.size(); i++)
        {
            if (adapterList.get(i) instanceof CartResponse.BasketItem && ((CartResponse.BasketItem) adapterList.get(i)).store.id == storeId)
                return i;
        }
        return -1;
    }

    void getStoreSummary(int storeIdValue)
    {
        cartBal.getCartSummary(storeIdValue);
    }

    /**
     * Returns the position of the first CartItem row with this basket id, or -1. removedItem and
     * updatedItem receive that position.
     */
    private int getIndexOfItem(int basketId)
    {
        for (int i = 0; i < adapterList.size(); i++)
        {
            if (adapterList.get(i) instanceof CartItem && ((CartItem) adapterList.get(i)).basket.id == basketId)
                return i;
        }
        return -1;
    }

    @Override
    public void removedCartItem(int basketItemId)
    {
        // A single store, its only item and the coupon entry left: the cart is now empty
        if (adapterList.size() == 3)
        {
            adapterList.clear();
            cartView.showEmptyCart();
        }
        else
            cartView.removedItem(getIndexOfItem(basketItemId));
        cartView.hideProgressLayout();
    }

    @Override
    public void updatedQuantity(int basketItemId, int quantity)
    {
        cartView.updatedItem(getIndexOfItem(basketItemId), quantity);
        cartView.hideProgressLayout();
    }

    public void moveToWishListItem(final CartItem item) {

        HashMap<String, String> url = new HashMap<>();
        // The product id is the only request parameter.
        url.put("product_id",String.valueOf(item.basket.product_id));


        Call<WishListModel.FetchWishList> call = RestClient.getAdapter().addWishListItem(url);
        call.enqueue(new Callback<WishListModel.FetchWishList>() {
            @Override
            public void onResponse(Call<WishListModel.FetchWishList> call, Response<WishListModel.FetchWishList> response) {
                WishListModel.FetchWishList wishlist = response.body();
                // Only a successful HTTP response is examined. Within it, status code 200 or 201
                // counts as success and logs a move-to-wish-list event in the user's currency; any
                // other code reports failure.
                if(response.isSuccessful())
                {
                    if(wishlist.getSTATUS().getCODE() == 200 ||wishlist.getSTATUS().getCODE() == 201 ) {
                        cartView.AddtoWishListSuccess(wishlist.getSTATUS().getMESSAGE());
                        EventProductParameter eventProductParameter = new EventProductParameter();
                        eventProductParameter.setProductID(String.valueOf(item.basket.product_id));
                        eventProductParameter.setName(item.basket.name);
                        eventProductParameter.setPrice(item.prices.currentPrice);
                        eventProductParameter.setCurrency(UserPrefManager.getInstance().getUsersCurrencyCode());
                        AnalyticEventManager.logMoveToWishList(eventProductParameter);
                    }
                    else
                    {
                        cartView.AddtoWishListFailure();
                    }
                }
            }

            // A network or conversion failure is reported to the view as a wish-list failure.
            @Override
            public void onFailure(Call<WishListModel.FetchWishList> call, Throwable t) {
                cartView.AddtoWishListFailure();
            }
        });
    }
}
