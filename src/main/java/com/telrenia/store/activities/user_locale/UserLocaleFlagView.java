/*
 * Defines the callback a view implements to receive a fetched locale flag response, alongside the
 * general network callbacks it extends.
 */
package com.telrenia.store.activities.user_locale;

import com.telrenia.store.NetworkLayer.Retrofit.GeneralNetworkInterface;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleFlagAPIResponse;

public interface UserLocaleFlagView extends GeneralNetworkInterface {
    void onFlagFetched(UserLocaleFlagAPIResponse userLocaleFlagAPIResponse);
}
