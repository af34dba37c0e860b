/*
 * Callbacks that CartPresenter uses to drive the cart screen: rendering the flattened row list
 * with its total and coupon discount, removals and quantity changes by adapter position, store
 * summary refreshes, coupon results and wish-list outcomes.
 */
package com.telrenia.store.activities.cart;

import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.activities.GeneralView;

import java.util.ArrayList;

public interface CartView extends GeneralView
{
    void showCartContent(ArrayList<Object> adapterList, String total, String couponDiscount);

    void showLoadingCartDataFalied();

    void showEmptyCart();

    void removedItem(int index);

    void updatedItem(int index, int quantity);

    /**
     * CartPresenter passes a store id as the third argument.
     */
    void showUpdationFailure(String error, boolean isCartItemUpdationFailed, int index);

    /**
     * Receives a row position from CartPresenter's getStoreIndex, which is -1 when the store is
     * not listed.
     */
    void showStoreSummaryUpdateFailed(int storeIdValue);

    void updateCouponDiscount(CartResponse.Coupon coupon, String discountAmount);

    void showCouponFailureMessage(String message, String messageDetails);

    void showUpdatedSummary(CartResponse.Summary basketSummary, int index, String amount);

    void AddtoWishListFailure();
    void AddtoWishListSuccess(String  MSG);

}
