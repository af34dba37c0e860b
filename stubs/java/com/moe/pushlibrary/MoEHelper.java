// Local stand-in for the MoEngage SDK (push / analytics), written from the app's callers.
package com.moe.pushlibrary;

import android.content.Context;
import android.util.Log;

import com.moengage.addon.inbox.InboxManager;
import com.moengage.core.model.AppStatus;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the user's identity and attributes in memory and writes tracked events to the Android
 * log. The unread count comes from the in-process inbox. Nothing reaches the network.
 */
public class MoEHelper {
    private static final String TAG = "MoEHelper";
    private static MoEHelper instance;

    private final Map<String, String> userAttributes = new HashMap<>();
    private String uniqueId;
    private String firstName;
    private AppStatus appStatus;

    private MoEHelper() {
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public synchronized void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public synchronized void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public synchronized void setUserAttribute(String name, String value) {
        if (name != null) {
            userAttributes.put(name, value);
        }
    }

    public synchronized void setAppStatus(AppStatus status) {
        appStatus = status;
    }

    /** Forgets the identified user and their attributes. */
    public synchronized void logoutUser() {
        uniqueId = null;
        firstName = null;
        userAttributes.clear();
    }

    public void trackEvent(String eventName, JSONObject attributes) {
        Log.d(TAG, eventName + " " + (attributes == null ? "{}" : attributes.toString())
                + " user=" + uniqueId);
    }

    public void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public int getUnreadMessagesCount() {
        return InboxManager.getInstance().getUnreadCount();
    }
}
