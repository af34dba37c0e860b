/*
 * Reads only the STATUS block of a cart update reply; any other keys are ignored.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

public class UpdateCartResponse {

    @SerializedName("STATUS")
    public Status status;
}
