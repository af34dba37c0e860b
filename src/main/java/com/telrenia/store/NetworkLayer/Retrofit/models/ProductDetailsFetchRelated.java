/*
 * Maps the reply listing products related to a product. OUTPUT.DATA gives a section TITLE and
 * ITEMS, each with a TITLE, an ID and an IMAGE_PATH. STATUS and API mirror the blocks of the
 * details reply, and API adds HTTP_METHOD. The nested classes share names with those in
 * ProductDetailsAPIResponse but are distinct types, so values cannot be passed between the two
 * without copying.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

    public class ProductDetailsFetchRelated {

        @SerializedName("OUTPUT")
        public OUTPUT oUTPUT;
        @SerializedName("STATUS")
        public STATUS sTATUS;
        @SerializedName("API")
        public API aPI;

        public class OUTPUT {

            @SerializedName("DATA")
            public DATA dATA;
            @SerializedName("NAVIGATION")
            public NAVIGATION nAVIGATION;

        }

        /**
         * Declares no fields, so every key inside NAVIGATION is dropped. The object is non-null
         * only when the key is present.
         */
        public class NAVIGATION {



        }

        public class DATA {

            @SerializedName("TITLE")
            public String tITLE;
            /**
             * The explicit null matches the default, and a reply without ITEMS leaves it null, so
             * check before iterating.
             */
            @SerializedName("ITEMS")
            public List<ITEM> iTEMS = null;

        }

        public class ITEM {

            @SerializedName("TITLE")
            public String tITLE;
            /**
             * Id of the related product, kept as a string as delivered.
             */
            @SerializedName("ID")
            public String iD;
            @SerializedName("IMAGE_PATH")
            public IMAGEPATH iMAGE_PATH;

        }

        public class IMAGEPATH {

            // The "large" image is used as the thumbnail.
            @SerializedName("large")
            public String thumb;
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
            @SerializedName("HTTP_METHOD")
            public String hTTP_METHOD;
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
