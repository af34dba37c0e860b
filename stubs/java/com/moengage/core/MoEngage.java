// Local stand-in for the MoEngage SDK (push / analytics), written from the app's callers.
package com.moengage.core;

import android.app.Application;
import android.content.Context;

/**
 * Holds the settings the app starts the SDK with. Nothing is registered and nothing reaches the
 * network.
 */
public class MoEngage {
    private static MoEngage current;
    private static boolean pushOptedOut;

    private final String appId;
    private final String senderId;
    private final int smallIcon;
    private final int largeIcon;
    private final int logLevel;

    private MoEngage(Builder builder) {
        appId = builder.appId;
        senderId = builder.senderId;
        smallIcon = builder.smallIcon;
        largeIcon = builder.largeIcon;
        logLevel = builder.logLevel;
    }

    public static synchronized void initialise(MoEngage moEngage) {
        current = moEngage;
    }

    public static synchronized void optOutPushNotification(Context context, boolean optOut) {
        pushOptedOut = optOut;
    }

    public static synchronized boolean isPushOptedOut() {
        return pushOptedOut;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The application and the large-icon, extras and signed-build log choices stay in the builder
     * and are not copied by build, so they change nothing in this stub. In the MoEngage SDK, these
     * settings shape its notifications and logging.
     */
    public static class Builder {
        private final Application application;
        private final String appId;
        private String senderId;
        private int smallIcon;
        private int largeIcon;
        private boolean largeIconOptedOut;
        private boolean extrasOptedOut;
        private int logLevel;
        private boolean logsForSignedBuild;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setNotificationSmallIcon(int icon) {
            smallIcon = icon;
            return this;
        }

        public Builder setNotificationLargeIcon(int icon) {
            largeIcon = icon;
            return this;
        }

        public Builder optOutNotificationLargeIcon() {
            largeIconOptedOut = true;
            return this;
        }

        public Builder optOutMoEngageExtras() {
            extrasOptedOut = true;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder enableLogsForSignedBuild() {
            logsForSignedBuild = true;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
