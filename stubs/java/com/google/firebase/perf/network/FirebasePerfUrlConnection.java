// Local stand-in for the Firebase Performance Monitoring SDK's FirebasePerfUrlConnection.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Hands back the connection unchanged; nothing is recorded. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
