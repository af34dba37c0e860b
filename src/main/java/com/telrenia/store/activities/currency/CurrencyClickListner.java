/*
 * Callback a currency row uses to report which currency the user tapped.
 */
package com.telrenia.store.activities.currency;

import com.telrenia.store.NetworkLayer.Retrofit.models.Currency;

public interface CurrencyClickListner {
    void onCurrencySelected(Currency currency);
}
