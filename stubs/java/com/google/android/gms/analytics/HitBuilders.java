// Local stand-in for the Google Analytics SDK (analytics), written from the app's callers.
package com.google.android.gms.analytics;

import android.net.Uri;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders that collect the fields of one hit into a plain map.
 */
public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> fields = new HashMap<>();
        private int productCount;
        private int impressionCount;

        @SuppressWarnings("unchecked")
        public T set(String key, String value) {
            if (key != null) {
                fields.put(key, value);
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T addProduct(Product product) {
            if (product != null) {
                productCount++;
                putAll(product.toMap("product" + productCount + "."));
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T addImpression(Product product, String impressionList) {
            if (product != null) {
                impressionCount++;
                String prefix = "impression" + impressionCount + ".";
                putAll(product.toMap(prefix));
                fields.put(prefix + "list", impressionList);
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setProductAction(ProductAction action) {
            if (action != null) {
                putAll(action.toMap());
            }
            return (T) this;
        }

        /** Copies the query parameters of the url onto the hit, each as "campaign.<name>". */
        @SuppressWarnings("unchecked")
        public T setCampaignParamsFromUrl(String url) {
            if (url != null) {
                try {
                    Uri uri = Uri.parse(url);
                    for (String name : uri.getQueryParameterNames()) {
                        // Every query parameter is copied; the real method maps only the utm_
                        // parameters onto campaign fields such as &cs and &cm.
                        fields.put("campaign." + name, uri.getQueryParameter(name));
                    }
                } catch (RuntimeException ignored) {
                    // Not a hierarchical url: no campaign fields.
                }
            }
            return (T) this;
        }

        private void putAll(Map<String, String> values) {
            fields.putAll(values);
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        /**
         * The map keys here are plain names such as hitType and category, not the Measurement
         * Protocol keys (&t, &ec, &ea) that the real builders put in the map.
         */
        public ScreenViewBuilder() {
            set("hitType", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("hitType", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }
    }
}
