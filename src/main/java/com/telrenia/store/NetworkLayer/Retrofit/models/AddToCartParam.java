/*
 * Request body with one hash value that is set in the constructor and has no setter or getter.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

public class AddToCartParam {

    private String hash;

    public AddToCartParam(String hash) {
        this.hash = hash;
    }
}
