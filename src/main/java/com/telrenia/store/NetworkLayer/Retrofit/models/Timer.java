/*
 * Holds a value read from EXPIREY as a long, with its accompanying MSG text; a missing EXPIREY
 * reads as 0.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

public class Timer {
    @SerializedName("EXPIREY")
    public long timeStamp;

    @SerializedName("MSG")
    public String message;
}
