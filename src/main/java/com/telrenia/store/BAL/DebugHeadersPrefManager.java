/*
 * A lazily created singleton that stores and reads debug header text through
 * SharedPreferenceHeaders.
 */
package com.telrenia.store.BAL;

import com.telrenia.store.Util.SharedPreferenceHeaders;

public class DebugHeadersPrefManager {
    private static DebugHeadersPrefManager manager;
    private static final String key = "key";
    private static final String value = "value";

    public static DebugHeadersPrefManager getInstance(){
        if (manager==null)
            manager = new DebugHeadersPrefManager();
        return manager;
    }

    public void saveHeaders(String key,String value) {
        SharedPreferenceHeaders.saveStringValue(key, value);
    }

    /**
     * Ignores the key given to saveHeaders and always queries with the class's own key and value
     * constants.
     */
    public String getHeaders(){
        return SharedPreferenceHeaders.getStringValue(key, value);
    }
}
