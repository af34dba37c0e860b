/*
 * Supplies user fields for analytics events from the session and saved preferences, turning each
 * missing value into an empty string so callers never handle null.
 */
package com.telrenia.store.Models.AnalyticsModels;

import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.LoggedInUser;

/**
 * Values are read fresh on every call; nothing is cached.
 */
public class EventParameter {

    public String getUserID() {
        return orEmpty(SessionManager.getInstance().getLoggedInUserID());
    }

    public String getFirstName() {
        LoggedInUser user = SessionManager.getInstance().getLoggedInUser();
        if (user == null || user.getName() == null) {
            return "";
        }
        String name = user.getName().trim();
        int space = name.indexOf(' ');
        // Text before the first space, e.g. "first second" gives "first"; a name without a space
        // is returned whole.
        return space > 0 ? name.substring(0, space) : name;
    }

    public String getGeo() {
        return orEmpty(UserPrefManager.getInstance().getUsersCountry());
    }

    public String getLanguage() {
        return orEmpty(UserPrefManager.getInstance().getUsersLanguage());
    }

    public String getCurrency() {
        return orEmpty(UserPrefManager.getInstance().getUsersCurrencyCode());
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
