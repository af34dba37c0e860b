/*
 * Pairs an int id with a label; toString returns the label, so an ArrayAdapter shows the label
 * while the id stays available through getId.
 */
package com.telrenia.store.Models;

public class SpinnerModel {

    private int id;
    private String valueStr;

    public SpinnerModel(int id, String valueStr) {
        this.id = id;
        this.valueStr = valueStr;
    }

    public int getId() {
        return id;
    }

    public String getValueStr() {
        return valueStr;
    }

    @Override
    public String toString() {
        return valueStr;
    }
}
