// Local stand-in for the Firebase Realtime Database SDK's DatabaseError.
package com.google.firebase.database;

/**
 * Holds code and message, lacking getDetails and toException.
 */
public class DatabaseError {

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
