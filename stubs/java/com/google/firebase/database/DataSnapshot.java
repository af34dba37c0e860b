// Local stand-in for the Firebase Realtime Database SDK's DataSnapshot: a copy of the value at
// one location of the in-process database, taken when the snapshot was made.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    /** Null, a String, Boolean, Long or Double, or a map of child key to child value. */
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /**
     * The value as plain Java objects: String, Boolean, Long, Double, a Map for a node with
     * children, or a List when the child keys are 0..n-1. Null when nothing is stored here.
     */
    public Object getValue() {
        return toPlain(value);
    }

    /** The value mapped to the given class; a bean or Kotlin data class is filled field by field. */
    public <T> T getValue(Class<T> valueType) {
        Object plain = toPlain(value);
        if (plain == null || valueType.isInstance(plain)) {
            return valueType.cast(plain);
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(plain), valueType);
    }

    /** The direct children, in the database's key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    private static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        boolean isList = true;
        int index = 0;
        for (Object key : map.keySet()) {
            if (!String.valueOf(index++).equals(key)) {
                isList = false;
                break;
            }
        }
        if (isList) {
            List<Object> list = new ArrayList<>();
            for (Object child : map.values()) {
                list.add(toPlain(child));
            }
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return result;
    }
}
