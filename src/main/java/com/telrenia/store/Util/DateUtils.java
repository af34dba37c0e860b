/*
 * Turns a timestamp into a relative English phrase measured against a reference time the caller
 * supplies.
 */
package com.telrenia.store.Util;

import android.content.Context;

public class DateUtils {
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * 1000;
    private static final int HOUR_MILLIS = 60 * 60 * 1000;
    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;
    public static String getTimeAgo(long time, long daySinceNow, Context ctx) {
        String getTimeAgo = "";

        // Values below 10^12 count as seconds; for example 1,500,000,000 becomes 1,500,000,000,000
        // ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = daySinceNow;
        // Future or non-positive times yield null, which callers must handle.
        if (time > now || time <= 0) {
            return null;
        }

        // TODO: localize
        final long diff = now - time;

        if (diff < MINUTE_MILLIS) {
            getTimeAgo = "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            getTimeAgo = "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Integer division truncates: a diff of 170,000 ms gives "2 minutes ago".
            getTimeAgo = diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            // Any diff from 50 to under 90 minutes reads "an hour ago".
            getTimeAgo = "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            getTimeAgo = diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            getTimeAgo = "yesterday";
        } else {
            // A diff of 50 hours (180,000,000 ms) gives "2 days ago".
            getTimeAgo = diff / DAY_MILLIS + " days ago";
        }

        return getTimeAgo;
    }
}
