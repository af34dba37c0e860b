/*
 * Callback contract the product details presenter reports into. Each request type has a success
 * method carrying its parsed result and a failure method. Adding to the cart can also end in
 * out-of-stock or unauthorized, and connectivity failures arrive through the inherited general
 * network callbacks.
 */
package com.telrenia.store.activities.products.product_details;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.CartResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductDetailsFetchRelated;
import com.telrenia.store.NetworkLayer.Retrofit.models.ProductImagesAPIResponse;

public interface ProductDetailsView extends GeneralNetworkInterface {

    void onProductDetailsFetched(ProductDetailsAPIResponse productDetailsAPIResponse);

    void onProductDetailsFetchFailed(int code, String message, boolean variantSelected);

    void onRelatedProductsFetched(ProductDetailsFetchRelated productDetailsFetchRelated);

    void onRelatedProductsFetchFailed(int code, String message);

    void onProductImagesFetched(ProductImagesAPIResponse productImagesAPIResponse);

    void onProductImagesFetchFailed();

    void productAddingToCartFailed(String message);

    /**
     * data is null when the add went through the fallback endpoint.
     */
    void productAddedToCart(CartResponse.Data data);

    void onProductDescriptionFetched(String description);

    void onProductDescriptionFetchedFailed();

    void AddtoWishListSuccess();

    void AddtoWishListFailure();

    void showOutOfStockButton();

    void onUnAuthorized();
}
