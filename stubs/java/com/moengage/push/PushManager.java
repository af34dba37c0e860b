// Local stand-in for the MoEngage SDK (push / analytics), written from the app's callers.
package com.moengage.push;

import java.util.UUID;

/**
 * Remembers the observer that wants the push token and hands it this device's token, as the push
 * service does once the app has registered. The token is made here; nothing is sent anywhere.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private static final String token = "local-push-" + UUID.randomUUID();

    private OnTokenReceivedListener tokenObserver;

    public interface OnTokenReceivedListener {
        void onTokenReceived(String token);
    }

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public synchronized void setTokenObserver(OnTokenReceivedListener observer) {
        tokenObserver = observer;
        if (observer != null) {
            observer.onTokenReceived(token);
        }
    }
}
