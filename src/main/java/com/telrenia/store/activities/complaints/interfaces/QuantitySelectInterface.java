package com.telrenia.store.activities.complaints.interfaces;

/**
 * Callback reporting a quantity chosen for the item at a given list position.
 */
public interface QuantitySelectInterface {
    void onQuantitySelect(int position, Integer quantity);
}
