// Local stand-in for the Google Analytics SDK (analytics), written from the app's callers.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * A product put on a hit; holds its fields as text.
 */
public class Product {
    private final Map<String, String> fields = new HashMap<>();

    private Product put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("name", name);
    }

    public Product setCategory(String category) {
        return put("category", category);
    }

    public Product setBrand(String brand) {
        return put("brand", brand);
    }

    public Product setVariant(String variant) {
        return put("variant", variant);
    }

    public Product setPrice(double price) {
        return put("price", String.valueOf(price));
    }

    public Product setQuantity(int quantity) {
        return put("quantity", String.valueOf(quantity));
    }

    /** The fields with each key prefixed, as they go on a hit. */
    public Map<String, String> toMap(String prefix) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            map.put(prefix + entry.getKey(), entry.getValue());
        }
        return map;
    }
}
