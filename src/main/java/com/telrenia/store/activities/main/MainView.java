/*
 * Callbacks MainPresenter uses to push results to the screen: profile and verification refreshes,
 * drawer redraws and the outcome of wishlist adds. Each product type has its own add-success
 * callback, which returns the Retrofit response with the caller's listener and the product. Banner
 * products also have their own failure callback and listener type, while the other variants share
 * onAddWishListItemFailure.
 */
package com.telrenia.store.activities.main;

import com.telrenia.store.Models.AwokProduct;
import com.telrenia.store.Models.BannerProducts.ITEM;
import com.telrenia.store.Models.OffersCatModel;
import com.telrenia.store.Models.OffersDataModel;
import com.telrenia.store.Models.WishListModel;
import com.telrenia.store.activities.BannerProductsActivity;

import retrofit2.Response;

public interface MainView {
     void onNavItemClicked(String key, boolean shouldUpdateItem);
     /**
      * MainPresenter passes true only when the server allows phone verification and the number is
      * not marked as verified.
      */
     void updatePhoneNumberVerifiedView(boolean visible);
     void updateProfile();
     void updateNavigationMenu();
     void onRecomendationDBValueReceived(String value);

     void onAddWishListItemSuccess(Response<WishListModel.FetchWishList> response, MainACt.AddToWishList addWishListItem, AwokProduct awokProduct);
     /**
      * The message is the server's STATUS message, or an empty string for a non-2xx reply or a
      * failed request.
      */
     void onAddWishListItemFailure(MainACt.AddToWishList addWishListItem, String message);

     void onAddWishListItemSuccessFromOffersOne(Response<WishListModel.FetchWishList> response, MainACt.AddToWishList addWishListItem, OffersCatModel item);

     void onAddWishListItemSuccessFromBannerProducts(Response<WishListModel.FetchWishList> response, BannerProductsActivity.AddToWishList addWishListItem, ITEM item);
     void onAddWishListItemFailureFromBannerProducts(BannerProductsActivity.AddToWishList addWishListItem, String message);
     void onAddWishListItemSuccessFromOffers(Response<WishListModel.FetchWishList> response, MainACt.AddToWishList addWishListItem, OffersDataModel.ITEM item);
}
