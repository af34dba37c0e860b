// Local stand-in for the MoEngage SDK (push / analytics), written from the app's callers.
package com.moengage.push;

/**
 * Remembers the observer that wants the push token. No token is fetched here.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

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
    }
}
