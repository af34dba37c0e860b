// Local stand-in for the Answers SDK (analytics), written from the app's callers.
package com.crashlytics.android.answers;

import java.math.BigDecimal;

public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {
    public AddToCartEvent() {
        super("addToCart");
    }

    public AddToCartEvent putItemId(String id) {
        return put("itemId", id);
    }

    public AddToCartEvent putItemName(String name) {
        return put("itemName", name);
    }

    /**
     * Stores the BigDecimal as given, where Answers stores the price as a long in micros.
     */
    public AddToCartEvent putItemPrice(BigDecimal price) {
        return put("itemPrice", price);
    }

    public AddToCartEvent putItemType(String type) {
        return put("itemType", type);
    }
}
