/*
 * Keeps one process-wide instance holding a mutable string-to-string map. getInstance creates it
 * on first use.
 */
package com.telrenia.store.Models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ComplaintParamsModel implements Serializable {
    private Map<String, String> fieldsMap = new HashMap<>();
    private static ComplaintParamsModel complaintModel;



    /**
     * Lazily creates the single instance, then returns that same object on every later call.
     */
    public static ComplaintParamsModel getInstance() {
        if (complaintModel == null) {
            complaintModel = new ComplaintParamsModel();
        }
        return complaintModel;
    }

    private ComplaintParamsModel() {
    }

    /**
     * Returns the live map, so entries put by one caller are visible to all later callers.
     */
    public Map<String, String> getFieldsMap() {
        return fieldsMap;
    }
}
