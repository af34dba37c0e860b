/*
 * Pairs an id and a keyId with a list of SpinnerModel entries; all three are public and also
 * reachable through getters and setters.
 */
package com.telrenia.store.Models;

import java.util.ArrayList;

public class DynamicSpinnerModel {

    /**
     * Leaves all three fields null.
     */
    public DynamicSpinnerModel() {

    }

    public DynamicSpinnerModel(String id, String keyId) {
        this.id = id;
        this.keyId = keyId;
    }


    /**
     * Stores its first argument in keyId and leaves id null, whereas the two-string constructor
     * fills both id and keyId.
     */
    public DynamicSpinnerModel(String id, ArrayList<SpinnerModel> spinnerModelArrayList) {
        this.keyId = id;
        this.spinnerModelArrayList = spinnerModelArrayList;
    }

    public String id;
    public String keyId;
    public ArrayList<SpinnerModel> spinnerModelArrayList;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public ArrayList<SpinnerModel> getSpinnerModelArrayList() {
        return spinnerModelArrayList;
    }

    public void setSpinnerModelArrayList(ArrayList<SpinnerModel> spinnerModelArrayList) {
        this.spinnerModelArrayList = spinnerModelArrayList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
