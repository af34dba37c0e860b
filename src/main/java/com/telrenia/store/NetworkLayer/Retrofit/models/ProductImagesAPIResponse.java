/*
 * Maps the product images reply. OUTPUT.DATA is a list of ImageData, one per image, each giving
 * thumb, custom, medium, large and original strings. STATUS and API carry the same reply metadata
 * as the other responses in this package.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductImagesAPIResponse {

    @SerializedName("API")
    public API aPI;

    @SerializedName("OUTPUT")
    public OUTPUT oUTPUT;
    @SerializedName("STATUS")
    public STATUS sTATUS;


    public class OUTPUT {


        @SerializedName("DATA")
        public ArrayList<ImageData> dATA;
        @SerializedName("NAVIGATION")
        public NAVIGATION nAVIGATION;



    }
    public class ImageData implements Serializable{

        public String thumb;
        public String custom;
        public String medium;
        public String large;
        public String original;

    }


    /**
     * No fields, so the contents of NAVIGATION are discarded.
     */
    public class NAVIGATION {


    }
    public class STATUS {

        @SerializedName("CODE")
        public int cODE;
        @SerializedName("MESSAGE")
        public String mESSAGE;

    }

    public class API {

        @SerializedName("URI")
        public URI uRI;
        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;
        @SerializedName("VERSION")
        public String vERSION;
        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;
        @SerializedName("LANG")
        public String lANG;
        @SerializedName("CURRENCY")
        public String cURRENCY;
        @SerializedName("FORMAT")
        public String fORMAT;
        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;

    }

    public class URI {

        @SerializedName("PARSED")
        public String pARSED;
        @SerializedName("SOURCE")
        public String sOURCE;

    }



}
