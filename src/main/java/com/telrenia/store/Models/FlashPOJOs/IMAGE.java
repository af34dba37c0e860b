/*
 * Wraps a single image source string that Gson reads from the SRC key of a JSON object.
 */
package com.telrenia.store.Models.FlashPOJOs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IMAGE {

    @SerializedName("SRC")
    @Expose
    private String sRC;

    public String getSRC() {
        return sRC;
    }

    public void setSRC(String sRC) {
        this.sRC = sRC;
    }

}
