// Local stand-in for the Cloud Firestore SDK's DocumentReference: writes to the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Replaces the document with the given map or bean fields. */
    public Task<Void> set(Object data) {
        firestore.setDocument(collectionPath, id, data, false);
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge(), fields not given keep their stored values. */
    public Task<Void> set(Object data, SetOptions options) {
        firestore.setDocument(collectionPath, id, data, options.isMerge());
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.deleteDocument(collectionPath, id);
        return Tasks.forResult(null);
    }
}
