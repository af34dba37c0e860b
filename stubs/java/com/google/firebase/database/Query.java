// Local stand-in for the Firebase Realtime Database SDK's Query: a location to read and listen
// to in the in-process database.
package com.google.firebase.database;

public class Query {

    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** Calls the listener once with the current value, then again after every change here. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /** Calls the listener once, on the main thread, with the value current at that time. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliverOnce(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }
}
