// Local stand-in for the Cloud Firestore SDK's QueryDocumentSnapshot: a copy of one document's
// fields, taken when the query ran.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class QueryDocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    /** A new map of the fields on every call. */
    public Map<String, Object> getData() {
        return new HashMap<>(data);
    }
}
