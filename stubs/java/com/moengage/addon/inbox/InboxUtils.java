// Local stand-in for the MoEngage SDK inbox add-on (push), written from the app's callers.
package com.moengage.addon.inbox;

import android.content.Context;
import android.database.Cursor;

import com.moe.pushlibrary.models.PromotionalMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the fields of an inbox row: the clicked flag from the cursor, the rest from the row's
 * details text.
 */
public class InboxUtils {

    private InboxUtils() {
    }

    public static boolean isClicked(Cursor cursor) {
        int column = cursor.getColumnIndex(InboxManager.COLUMN_CLICKED);
        return column >= 0 && cursor.getInt(column) == 1;
    }

    private static JSONObject parse(String details) {
        if (details == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(details);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static String getTitle(String details) {
        return parse(details).optString(PromotionalMessage.KEY_TITLE, "");
    }

    public static String getMessage(String details) {
        return parse(details).optString(PromotionalMessage.KEY_MESSAGE, "");
    }

    /** The arrival time written with the given pattern in the device locale, or "" if unknown. */
    public static String getTimeStamp(String details, String pattern) {
        JSONObject json = parse(details);
        if (!json.has(PromotionalMessage.KEY_RECEIVED_TIME)) {
            return "";
        }
        long time = json.optLong(PromotionalMessage.KEY_RECEIVED_TIME);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The inbox messages, in the same order as the rows of the inbox cursor. */
    public static ArrayList<PromotionalMessage> getInboxMessages(Context context) {
        return new ArrayList<>(InboxManager.getInstance().getMessages());
    }

    /** The campaign image url of the message, or null if it has none. */
    public static String getCampaignImageIfAny(PromotionalMessage message) {
        if (message == null || message.imageUrl == null || message.imageUrl.isEmpty()) {
            return null;
        }
        return message.imageUrl;
    }
}
