// Local stand-in for the Cloud Storage for Firebase SDK's FirebaseStorage: keeps uploaded bytes
// in process, by path.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final Map<String, byte[]> objects = new HashMap<>();

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The path may hold several segments separated by "/". */
    public StorageReference getReference(String path) {
        return new StorageReference(this, StorageReference.joinPath("", path));
    }

    synchronized void put(String path, byte[] bytes) {
        objects.put(path, bytes);
    }

    synchronized byte[] get(String path) {
        return objects.get(path);
    }
}
