// Local stand-in for the Cloud Firestore SDK's CollectionReference.
package com.google.firebase.firestore;

import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * Lacks the SDK's add, getId, getPath and getParent.
 */
public class CollectionReference extends Query {

    private static final String ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, new ArrayList<String>(), new ArrayList<Object>());
    }

    /** A reference to a new document with a random 20-character ID. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARACTERS.charAt(RANDOM.nextInt(ID_CHARACTERS.length())));
        }
        return document(id.toString());
    }

    /**
     * Unlike the SDK, the ID is not checked.
     */
    public DocumentReference document(String documentId) {
        return new DocumentReference(firestore, collectionPath, documentId);
    }
}
