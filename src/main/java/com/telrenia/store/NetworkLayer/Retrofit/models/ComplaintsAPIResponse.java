/*
 * Models a paged list of complaints: a status plus Data, which holds the Complaint list and a
 * Pagination block with page numbers, sizes and neighbouring page URLs. Gson maps every field by
 * its exact Java name. Callers reach the list through getData().getData(), and either level is
 * null if the response lacks it.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import java.util.ArrayList;

public class ComplaintsAPIResponse {
    public Data data;
    public int status;

    public Data getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public class Data {
        public ArrayList<Complaint> data;
        public Pagination pagination;

        public ArrayList<Complaint> getData() {
            return data;
        }
    }

    /**
     * Plain server values with no logic; whether more pages exist has to be read from fields such
     * as next_page_url, or current_page compared with last_page.
     */
    public class Pagination {
        public int total;
        public String next_page_url;
        public int last_page;
        public int per_page;
        public String prev_page_url;
        public int current_page;
        public int to;
        public int from;
    }

    public class Complaint {
        public String external_currency_code;
        public int internal_status_id;
        public String updated_at;
        public String external_order_number;
        public String external_order_date;
        public int process_status_id;
        public String customer_city;
        public String pickup_code;
        /**
         * Package-private, unlike most fields here, so outside this package it is read only
         * through getClaim_number; the same holds for active.
         */
        String claim_number;
        public int priority_id;
        public String customer_country;
        public String customer_platform;
        public int pick_attempts;
        public String locked_at;
        public String items_received_at;
        public int process_type_id;
        public int payment_type_id;
        public int language_id;
        public String customer_area;
        int active;
        public String qr_code_value;
        public String customer_phone;
        public int drop_attempts;
        /**
         * A String here while the post-complaint reply types the same key as double; Gson reads a
         * JSON number into a String field as its text.
         */
        public String external_order_price;
        public String customer_courier_name;
        public int id;
        public String customer_tracking_number;
        public String barcode_value;
        public int lock_status;
        public int external_order_id;
        public String created_at;
        public int external_user_id;
        public String customer_address;
        public String max_claim_amount;
        public String customer_name;
        public String customer_language;
        public String customer_email;
        /**
         * Primitive int, so a JSON null leaves it at 0 instead of failing the parse.
         */
        public int locked_by;

        public String getClaim_number() {
            return claim_number;
        }

        public int getActive() {
            return active;
        }

        public int getInternal_status_id() {
            return internal_status_id;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
