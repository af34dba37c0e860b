/*
 * Holds a complaint record as Gson reads it under default naming, so each field name, snake_case
 * ones included, is its JSON key. The record has a status, then data with products, tracking
 * details and a process_status object.
 */
package com.telrenia.store.NetworkLayer.Retrofit.models;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailsResponse {

    public int status;
    public Data data;

    public class Data {
        public List<Product> products;

        public String customer_tracking_number;
        public String customer_country;
        public String id;
        public int active;
        public ProcessStatus process_status;
    }

    public static class Product {
        public int id;
        public String name;
        public String image_preview_url;
        public int reason_type;
        public String reason_text;
        public String price;
        public String expiring_at;
        public int claimed;
        public List<ProductImage> media;
        /**
         * Product is a static class with a no-arg constructor, so this list starts empty and stays
         * empty when the key is absent.
         */
        public ArrayList<String> attachedImages = new ArrayList<>();
    }

    public class ProductImage {
        public int id;
        public String path;
        public String mime;
        public String url;
        public String type;
    }

    public class ProcessStatus {
        public String key;
    }

}
