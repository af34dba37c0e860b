/*
 * Callbacks that a locale screen's view implements on top of GeneralNetworkInterface: it receives
 * the fetched languages, countries and priority countries, a fetch failure, a filtered country
 * list, and the country to mark as selected.
 */
package com.telrenia.store.activities.user_locale;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;

import java.util.ArrayList;

public interface UserLocaleView extends GeneralNetworkInterface {

    void onLocaleListFetched(ArrayList<UserLocaleAPIResponse.LANG> languageList,
                             ArrayList<UserLocaleAPIResponse.Country> countryList,
                             ArrayList<UserLocaleAPIResponse.Country> priorityCountryList);

    void onFetchLocaleListFailed();

    void filteredData(ArrayList<UserLocaleAPIResponse.Country> countryList);

    void setSelectedCountry(UserLocaleAPIResponse.Country selectedCountry);

}
