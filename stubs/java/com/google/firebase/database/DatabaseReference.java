// Local stand-in for the Firebase Realtime Database SDK's DatabaseReference: writes go to the
// in-process tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    /** The last path segment, or null for the root. */
    public String getKey() {
        if (path.isEmpty()) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The path may hold several segments separated by "/". */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.joinPath(path, pathString));
    }

    /** A child with a new key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return child(database.newPushKey());
    }

    /**
     * Replaces the value here. Beans and Kotlin data classes are stored by their fields; null
     * removes the value.
     */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    /** As setValue(Object); the listener is then called on the main thread with no error. */
    public void setValue(Object value, final CompletionListener listener) {
        database.write(path, value);
        if (listener != null) {
            final DatabaseReference ref = this;
            FirebaseDatabase.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(null, ref);
                }
            });
        }
    }
}
