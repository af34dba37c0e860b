// Local stand-in for the MoEngage SDK inbox add-on (push), written from the app's callers.
package com.moe.pushlibrary.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of the inbox: its text, optional campaign image, the time it arrived and whether it
 * was clicked.
 */
public class PromotionalMessage {
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_RECEIVED_TIME = "receivedTime";

    public final long id;
    public final String title;
    public final String message;
    public final String imageUrl;
    public final long receivedTime;
    public boolean clicked;

    public PromotionalMessage(long id, String title, String message, String imageUrl, long receivedTime) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
        this.receivedTime = receivedTime;
    }

    /** The message as the JSON text the inbox cursor carries. */
    public String toDetails() {
        JSONObject details = new JSONObject();
        try {
            details.put(KEY_TITLE, title);
            details.put(KEY_MESSAGE, message);
            details.put(KEY_IMAGE_URL, imageUrl);
            details.put(KEY_RECEIVED_TIME, receivedTime);
        } catch (JSONException e) {
            // Only strings and a long are put, which cannot fail.
        }
        return details.toString();
    }
}
