/*
 * Holds the reply to posting a complaint: a numeric status and a Data record echoing the stored
 * claim, of which only claim_number has a getter. Gson fills every field by its Java name, so each
 * must match the snake_case JSON key exactly.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

public class Complaint_PostComplainResponse {
    public Data data;
    public int status;

    public Data getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public class Data {
        public String created_at;
        public String external_order_number;
        public String customer_country;
        /**
         * Typed as Object, so Gson stores whatever JSON type arrives: a String, a Double for
         * numbers, a map for objects, or null.
         */
        public Object qr_code_value;
        public int active;
        public Object barcode_value;
        public String customer_email;
        public int process_type_id;
        public double external_order_price;
        public int id;
        public int priority_id;
        public int internal_status_id;
        public String max_claim_amount;
        public String customer_address;
        public String customer_name;
        public int process_status_id;
        public String external_order_id;
        /**
         * The order date arrives as an object with date text and timezone parts rather than as a
         * plain string.
         */
        public ExternalOrderDate external_order_date;
        public String claim_number;
        public String external_currency_code;
        public int lock_status;
        public Object locked_by;
        public String updated_at;
        public Object locked_at;
        public String customer_area;
        public String customer_city;
        public String customer_phone;
        public String external_user_id;
        public String payment_type_id;

        public String getClaim_number() {
            return claim_number;
        }
    }

    public class ExternalOrderDate {
        public String date;
        public int timezone_type;
        public String timezone;
    }
}
