/*
 * Callbacks a wish-list screen implements: outcomes of fetching and deleting wish-list items, plus
 * requests from the list to delete an item or move it to the cart.
 */
package com.telrenia.store.activities.wishlist;

import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.activities.GeneralView;

public interface IWishListView extends GeneralView {
    void onFetchWishListSuccess(WishListModel.FetchWishList response);
    void onFetchWishListFailure();
    void onDeleteItemFromWIshList(WishListModel.ITEM product);
    void onDeleteWishListItemSuccess();
    public void addToCartFromWishList(WishListModel.ITEM product, Boolean isMovedToCart);
    public void onDeleteWishListItemFailure();
}
