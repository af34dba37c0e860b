/*
 * Event holding one product id string, set once in the constructor and read only through its
 * getter.
 */
package com.telrenia.store.event_bus;

public class ProductVariantSelected {

    private String newProductId;

    public ProductVariantSelected(String newProductId) {
        this.newProductId = newProductId;
    }

    public String getNewProductId() {
        return newProductId;
    }
}
