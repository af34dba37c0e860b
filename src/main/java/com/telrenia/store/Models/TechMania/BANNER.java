/*
 * Carries one banner image path, which Gson reads from the IMG_PATH key. A missing key leaves it
 * null.
 */
package com.telrenia.store.Models.TechMania;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BANNER {

    @SerializedName("IMG_PATH")
    @Expose
    private String iMGPATH;

    public String getIMGPATH() {
        return iMGPATH;
    }

    public void setIMGPATH(String iMGPATH) {
        this.iMGPATH = iMGPATH;
    }

}
