/*
 * Sits between the locale screen and the data layer. fetchLocaleList checks connectivity, then
 * forwards each result callback from UserLocaleBAL to the view. search filters a country list and
 * hands the result to the view's filteredData.
 */
package com.telrenia.store.activities.user_locale;

import com.telrenia.store.BAL.UserLocaleBAL;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse.Country;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse.LANG;
import com.telrenia.store.Util.Utilities;

import java.util.ArrayList;

public class UserLocalePresenter {

    /**
     * The view that this instance's callbacks report to.
     */
    private UserLocaleView userLocaleView;

    UserLocalePresenter(UserLocaleView userLocaleView) {
        this.userLocaleView = userLocaleView;
    }

    /**
     * Request for Locale List
     **/
    void fetchLocaleList() {
        if (Utilities.hasNetworkConnection()) {
            new UserLocaleBAL().fetchLocaleList(new UserLocaleBAL.CountryFetchInterface() {
                @Override
                public void onFetchLocaleListFailed() {
                    userLocaleView.onFetchLocaleListFailed();
                }

                @Override
                public void onNetworkFailure() {
                    userLocaleView.onNetworkFailure();
                }

                @Override
                public void setSelectedCountry(Country country) {
                    userLocaleView.setSelectedCountry(country);
                }

                @Override
                public void onLocaleListFetched(ArrayList<LANG> language, ArrayList<Country> country, ArrayList<Country> other_countries) {
                    userLocaleView.onLocaleListFetched(language, country, other_countries);
                }
            });
        } else userLocaleView.onNetworkFailure();
    }

    public void search(ArrayList<Country> originalList,ArrayList<Country> tempList, String searchText) {
        // Stays null only when the query is empty and originalList is null, in which case the view
        // is not called.
        ArrayList<Country> filtered = null;
        if (searchText.length() == 0) {// Without search just get complete list data
            if(originalList != null) {
               filtered = new ArrayList<>(originalList);
            }
        } else {//With search and return only filtered Data

            // Matches are case-insensitive substrings of the English name, short name or Arabic
            // name, checked over tempList only and in list order. Each country is added at most
            // once. For example, the query "Yz" matches a country whose English name is "Xyz".
            filtered = new ArrayList<>();
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).getNameInEnglish().toLowerCase().contains(searchText.toLowerCase()) || tempList.get(i).getShortName().toLowerCase().contains(searchText.toLowerCase())) {
                    filtered.add(tempList.get(i));
                } else if (tempList.get(i).getNameInArabic().toLowerCase().contains(searchText.toLowerCase())) {
                    filtered.add(tempList.get(i));
                }
            }

        }
        if (filtered != null) {
            userLocaleView.filteredData(filtered);

        }
    }

}
