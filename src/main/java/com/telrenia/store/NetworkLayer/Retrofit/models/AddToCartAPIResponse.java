/*
 * Models the add-to-cart reply envelope with public fields that Gson fills by key: API metadata,
 * STATUS with a message and an int code, and OUTPUT.DATA holding cart totals, store details and an
 * ITEM block with prices and quantity. Callers read the fields directly, since there are no
 * getters.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.google.gson.annotations.SerializedName;

public class AddToCartAPIResponse {
    @SerializedName("API")
    public API aPI;

    @SerializedName("STATUS")
    public STATUS status;

    @SerializedName("OUTPUT")
    public OUTPUT output;

    public class API {

        /**
         * Reuses the URI type nested in ProductDetailsAPIResponse, so a change to that class
         * changes how this field parses.
         */
        @SerializedName("URI")
        public ProductDetailsAPIResponse.URI uRI;

        @SerializedName("CURRENCY")
        public String cURRENCY;

        @SerializedName("CURRENCY_SYM")
        public String cURRENCY_SYM;

        @SerializedName("LANG")
        public String lANG;

        @SerializedName("FORMAT")
        public String fORMAT;

        @SerializedName("VERSION")
        public String vERSION;

        @SerializedName("MIN_APP_VER")
        public String mIN_APP_VER;

        @SerializedName("MIN_APP_VERSION")
        public String mIN_APP_VERSION;


    }


    public class STATUS {

        @SerializedName("MESSAGE")
        public String message;

        @SerializedName("CODE")
        public int code;

    }

    public class OUTPUT {

        @SerializedName("DATA")
        public DATA data;

    }

    public class DATA {

        /**
         * TOTAL and the cart-level QUANTITY arrive as Strings, while the item's QUANTITY.CURRENT
         * is an int and PRICES are floats, so the cart figures need converting before any
         * arithmetic.
         */
        @SerializedName("TOTAL")
        public String tOTAL;

        @SerializedName("QUANTITY")
        public String qUANTITY;

        @SerializedName("CURRENCY")
        public String cURRENCY;

        @SerializedName("STORE")
        public String sTORE;

        @SerializedName("STORE_ID")
        public String sTORE_ID;

        @SerializedName("ITEM")
        public ITEM item;

    }

    public class ITEM {

        @SerializedName("NAME")
        public String name;

        @SerializedName("ID")
        public String iD;

        @SerializedName("PRODUCT_ID")
        public String product_id;

        @SerializedName("PRICES")
        public PRICES prices;

        @SerializedName("QUANTITY")
        public QUANTITY quantity;

    }

    public class QUANTITY {

        /**
         * MAX_QUANTITY is a String but CURRENT is an int, and a missing CURRENT reads as 0.
         */
        @SerializedName("MAX_QUANTITY")
        public String mAX_QUANTITY;

        @SerializedName("CURRENT")
        public int current;

    }

    public class PRICES {

        /**
         * A float keeps about seven significant digits, so large prices or prices with many
         * decimals can lose precision when parsed.
         */
        @SerializedName("MSRP")
        public float mSRP;

        @SerializedName("CURRENT")
        public float current;

        @SerializedName("CURRENCY")
        public String cURRENCY;

    }
}
