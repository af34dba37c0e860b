/*
 * Callback contract that callers implement to be told of network failures.
 */
package com.telrenia.store.NetworkLayer.Retrofit;

public interface GeneralNetworkInterface {
    void onNetworkFailure();
}
