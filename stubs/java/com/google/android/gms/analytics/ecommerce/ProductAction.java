// Local stand-in for the Google Analytics SDK (analytics), written from the app's callers.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * What was done with the products of a hit (added, bought ...), with the transaction details.
 */
public class ProductAction {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        fields.put("productAction", action);
    }

    private ProductAction put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public ProductAction setProductListSource(String source) {
        return put("productListSource", source);
    }

    public ProductAction setTransactionId(String id) {
        return put("transactionId", id);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return put("transactionRevenue", String.valueOf(revenue));
    }

    public ProductAction setTransactionCouponCode(String couponCode) {
        return put("transactionCouponCode", couponCode);
    }

    /** The fields as they go on a hit. */
    public Map<String, String> toMap() {
        return new HashMap<>(fields);
    }
}
