/*
 * Callbacks CategoriesPresenter uses to report to its screen: fetched categories, a failure
 * message, and the icon list built in the background.
 */
package com.telrenia.store.activities.categories_offers.fragments.categories;

import com.telrenia.store.Models.CategoriesAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;

import java.util.ArrayList;

public interface CategoriesView extends GeneralNetworkInterface {
    void onCategoriesFetched(ArrayList<CategoriesAPIResponse.CATEGORY> DATA);

    void onCategoriesFetchFailed(String message);

    void onIconsProcessed(ArrayList<CategoriesAPIResponse.IMAGE> mIconsArray);
}
