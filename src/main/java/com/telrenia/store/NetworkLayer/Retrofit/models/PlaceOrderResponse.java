/*
 * Models the JSON reply to placing an order, read through Gson field mappings. STATUS sits beside
 * OUTPUT, and OUTPUT carries DATA and an untyped ERRORS value. DATA holds the order id,
 * verification and payment values, a FIELDS_REQUIRED block, and PAY_CARDS. The DATA inside
 * PAY_CARDS wraps the list of saved card tokens, reached as
 * getOutput().getData().getPayCards().getData().getCardTokens(). Error and Message are standalone
 * shapes: Error holds one MESSAGE string and Message holds per-case order messages.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import com.telrenia.store.Models.CardToken;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level reply. status and output are null when their keys are absent, so callers must check
 * each step before chaining getters.
 */
public class PlaceOrderResponse {

    @SerializedName("OUTPUT")
    private Output output;
    @SerializedName("STATUS")
    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Output getOutput() {
        return output;
    }

    public void setOutput(Output output) {
        this.output = output;
    }

    /**
     * Payload of a placed order. orderID and payParams are public with no getters, while every
     * other field is read through a getter.
     */
    public class Data implements Serializable {

        @SerializedName("ORDER_ID")
        public String orderID;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives: a map for an
         * object, a list for an array, a Double for a number, or a string or boolean. The caller
         * must check the runtime type before casting.
         */
        @SerializedName("PAY_PARAMS")
        public Object payParams;
        @SerializedName("VERIFY_NOTE")
        private String verifyNote;
        @SerializedName("FIELDS_REQUIRED")
        private Fields requiredFields;
        @SerializedName("PAY_CARDS")
        private PayCard payCards;
        @SerializedName("PAYTOKEN")
        private String payToken;
        @SerializedName("PAYID")
        private String payID;
        /**
         * Kept as the raw string from the reply, not a boolean, so a check must match the server's
         * exact text.
         */
        @SerializedName("PHONE_VERIFIED")
        private String phoneVerified;





        public String getPhoneVerified() {
            return phoneVerified;
        }

        public String getVerifyNote() {
            return verifyNote;
        }

        public Fields getRequiredFields() {
            return requiredFields;
        }

        public PayCard getPayCards() {
            return payCards;
        }

        public String getPayToken() {
            return payToken;
        }

        public String getPayID() {
            return payID;
        }

        /**
         * Wrapper reached through getPayCards().getData(). Its list key is hyphenated, so the JSON
         * name has to be given explicitly.
         */
        public class DATA implements Serializable{

            @SerializedName("card-tokens")
            public List<CardToken> cardTokens;

            public List<CardToken> getCardTokens() {
                return cardTokens;
            }
        }
    }

    /**
     * Values carried under FIELDS_REQUIRED. Each is a string and is null when its key is missing.
     */
    public class Fields implements Serializable {

        @SerializedName("PROFILE_ID")
        private String profileID;
        @SerializedName("PAY")
        private String pay;
        @SerializedName("card-name")
        private String cardName;
        @SerializedName("DELIVERY_METHOD")
        private String deliveryMethod;


        public String getProfileID() {
            return profileID;
        }

        public String getPay() {
            return pay;
        }

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public String getCardName() {
            return cardName;
        }
    }

    public class Output {

        @SerializedName("DATA")
        private Data data;
        /**
         * Untyped, so Gson builds maps, lists or primitives as the JSON dictates. It is null when
         * the key is absent.
         */
        @SerializedName("ERRORS")
        private Object errors;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public Object getErrors() {
            return errors;
        }
    }

    public class PayCard implements Serializable {
        @SerializedName("STATUS")
        boolean status;
        @SerializedName("DATA")
        public Data.DATA data;

        public boolean isStatus() {
            return status;
        }

        public Data.DATA getData() {
            return data;
        }
    }

    public class Error implements Serializable {
        public String getMessage() {
            return message;
        }

        @SerializedName("MESSAGE")
        private String message;
    }

    /**
     * outOfChanges holds the OUT_OF_STOCK array and is read through getOutOfStocks. Both array
     * fields are null, not empty, when their keys are absent.
     */
    public class Message {

        @SerializedName("EMPTY_BASKET")
        private String emptyBasket;
        @SerializedName("OUT_OF_STOCK")
        private String[] outOfChanges;
        @SerializedName("PLACE_ORDER")
        private String placeOrder;
        @SerializedName("INVALID_ADDRESS_MSG")
        private String invalidAddress;
        @SerializedName("PRICE_CHANGE")
        private String[] priceChange;

        public String getEmptyBasket() {
            return emptyBasket;
        }

        public String[] getOutOfStocks() {
            return outOfChanges;
        }

        public String getPlaceOrder() {
            return placeOrder;
        }

        public String getInvalidAddress() {
            return invalidAddress;
        }

        public String[] getPriceChanges() {
            return priceChange;
        }
    }
}
