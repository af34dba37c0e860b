// Local stand-in for the MoEngage SDK (push / analytics), written from the app's callers.
package com.moe.pushlibrary;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the attributes of one event into a JSON object.
 */
public class PayloadBuilder {
    private final JSONObject attributes = new JSONObject();

    private PayloadBuilder put(String key, Object value) {
        if (key != null) {
            try {
                attributes.put(key, value);
            } catch (JSONException e) {
                // Not a finite number: the attribute is left out.
            }
        }
        return this;
    }

    public PayloadBuilder putAttrString(String key, String value) {
        return put(key, value);
    }

    public PayloadBuilder putAttrInt(String key, int value) {
        return put(key, value);
    }

    public PayloadBuilder putAttrDouble(String key, double value) {
        return put(key, value);
    }

    public JSONObject build() {
        return attributes;
    }
}
