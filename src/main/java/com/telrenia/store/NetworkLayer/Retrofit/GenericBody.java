/*
 * Pairs a request value with its TypeToken, so that GenericBodyTypeAdapterFactory can serialize it
 * with its full generic type.
 */
package com.telrenia.store.NetworkLayer.Retrofit;

import com.google.gson.reflect.TypeToken;

final class GenericBody<T> {
    final T body;
    final TypeToken<T> typeToken;

    GenericBody(final T body, final TypeToken<T> typeToken) {
        this.body = body;
        this.typeToken = typeToken;
    }
}
