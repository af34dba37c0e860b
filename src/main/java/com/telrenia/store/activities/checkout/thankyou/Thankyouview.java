/*
 * Callbacks for showing cart content, an empty cart, or a failed cart load.
 */
package com.telrenia.store.activities.checkout.thankyou;

import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;

public interface Thankyouview {
    void showCartContent(CartResponse.Data data);
    void showNoCartData();
    void showCartContentFailed();
}
