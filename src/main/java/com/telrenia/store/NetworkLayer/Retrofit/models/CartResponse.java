/*
 * Gson models for a shopping-cart response: OUTPUT.DATA holds one basket per store, each with its
 * own items, store and summary, plus a cart-wide summary, an optional notice and an applied
 * coupon. Each summary carries price, item count, delivery charge and a minimum-delivery notice.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import android.os.Parcel;

import com.telrenia.store.Models.CartItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CartResponse {
    public class Coupon implements Serializable {
        @SerializedName("CODE")
        public String code;
        @SerializedName("CURRENCY")
        public String currency;
        /**
         * Boxed Double, so discount is null when PRICE is absent, unlike the primitive fields here
         * that fall back to 0.
         */
        @SerializedName("PRICE")
        public Double discount;
    }

    public class NOTICE implements Serializable {

        @SerializedName("MSG")
        private String mSG;
        @SerializedName("URL")
        private String uRL;

        public String getMSG() {
            return mSG;
        }

        public void setMSG(String mSG) {
            this.mSG = mSG;
        }

        public String getURL() {
            return uRL;
        }

        public void setURL(String uRL) {
            this.uRL = uRL;
        }

    }


    public class BasketItem implements Serializable  {

        /**
         * Restores only isUpdating from the parcel, treating any non-zero byte as true; items,
         * store, summary and hashMap stay null.
         */
        protected BasketItem(Parcel in) {
            isUpdating = in.readByte() != 0;
        }

        public boolean isUpdating;

        @SerializedName("ITEMS")
        public List<CartItem> items;
        @SerializedName("STORE")
        public Store store;
        @SerializedName("SUMMARY")
        public Summary summary;

        /**
         * Also unannotated, so it is filled only from a "hashMap" key in the JSON, if one is
         * present.
         */
        public HashMap<Integer, Object> hashMap;
    }

    public class Data implements Serializable {
        @SerializedName("BASKET")
        public List<BasketItem> basketItems;
        /**
         * Cart-wide totals, separate from each BasketItem's per-store summary.
         */
        @SerializedName("SUMMARY")
        public Summary summary;
        @SerializedName("NOTICE")
        public NOTICE notice;
        @SerializedName("COUPON")
        public Coupon coupon;



    }

    public class Output {
        @SerializedName("DATA")
        public Data data;
    }

    public class Store implements Serializable{

        @SerializedName("STORE_ID")
        public int id;
        @SerializedName("STORE_NAME")
        public String name;

    }

    public class Summary implements Serializable {
        @SerializedName("CURRENCY")
        public String currency;
        /**
         * Stays 0 when PRICE is absent.
         */
        @SerializedName("PRICE")
        public double amount = 0;
        @SerializedName("ITEMS")
        public int count;

        @SerializedName("NOTICE")
        public MinDeliveryNOTICE minDeliveryNOTICE;

        @SerializedName("DELIVERY_CHARGE")
        public double deliveryCharge;
    }

    public class MinDeliveryNOTICE implements Serializable {
      @SerializedName("TEXT")
      public String minDelText;
      @SerializedName("POPUP")
      public String minDelPopupText;
    }

    @SerializedName("OUTPUT")
    public Output output;
    @SerializedName("STATUS")
    public Status status;


}
