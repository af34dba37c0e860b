// Local stand-in for the Cloud Firestore SDK's FirebaseFirestore: keeps collections of
// documents in process.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** Collection path to its documents (document ID to fields), in insertion order. */
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Copies of the documents of one collection: document ID to fields. */
    synchronized Map<String, Map<String, Object>> documents(String collectionPath) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        Map<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents != null) {
            for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
                result.put(entry.getKey(), new HashMap<>(entry.getValue()));
            }
        }
        return result;
    }

    /** With merge, the given fields are added to or replace those stored; otherwise the whole document is replaced. */
    synchronized void setDocument(String collectionPath, String id, Object data, boolean merge) {
        Map<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collectionPath, documents);
        }
        Map<String, Object> fields = documents.get(id);
        if (fields == null || !merge) {
            fields = new HashMap<>();
            documents.put(id, fields);
        }
        for (Map.Entry<String, Object> entry : toFields(data).entrySet()) {
            fields.put(entry.getKey(), normalize(entry.getValue()));
        }
    }

    synchronized void deleteDocument(String collectionPath, String id) {
        Map<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents != null) {
            documents.remove(id);
        }
    }

    /** Integer types are stored as Long and Float as Double; maps and lists are copied. */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(normalize(item));
            }
            return copy;
        }
        return value;
    }

    /** A map is taken as it is; a bean is turned into a map of its fields via Gson. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> toFields(Object data) {
        if (data instanceof Map) {
            return (Map<String, Object>) data;
        }
        Gson gson = new Gson();
        Map<String, Object> fields = gson.fromJson(gson.toJsonTree(data), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return fields != null ? fields : new HashMap<String, Object>();
    }
}
