// Local stand-in for the Firebase Realtime Database SDK: keeps data in process, as a tree of
// values, and calls value listeners on the main thread after every change they can see.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the whole tree in this process's memory; unlike the SDK, it needs no app setup and has no
 * network, disk persistence or offline sync.
 */
public class FirebaseDatabase {

    /** Child order: keys that are whole numbers first, by value; then the rest as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Long numberA = asIndex(a);
            Long numberB = asIndex(b);
            if (numberA != null && numberB != null) {
                return numberA.compareTo(numberB);
            }
            if (numberA != null) {
                return -1;
            }
            if (numberB != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private static FirebaseDatabase instance;

    /** Null, a leaf (String, Boolean, Long, Double) or a TreeMap of child key to child node. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private int pushCounter;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** The path may hold several segments separated by "/". */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, joinPath("", path));
    }

    static String joinPath(String base, String more) {
        StringBuilder result = new StringBuilder(base);
        for (String segment : more.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (result.length() > 0) {
                result.append('/');
            }
            result.append(segment);
        }
        return result.toString();
    }

    /** Posts to the main thread; runs at once when there is no main looper (plain JVM). */
    static void runOnMainThread(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            runnable.run();
        } else {
            new Handler(mainLooper).post(runnable);
        }
    }

    /**
     * Unlike the SDK's 20-character keys with a random tail, these are a dash, nine base-36 time
     * digits and a four-digit counter, so they carry no randomness.
     */
    synchronized String newPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        return "-" + pad(Long.toString(now, 36), 9) + pad(Integer.toString(pushCounter, 36), 4);
    }

    /** A copy of the node at the path, or null when nothing is stored there. */
    synchronized Object read(String path) {
        Object node = root;
        for (String segment : segments(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return copy(node);
    }

    void write(String path, Object value) {
        Object tree = toTree(value);
        List<Registration> affected = new ArrayList<>();
        synchronized (this) {
            root = put(root, segments(path), 0, tree);
            for (Registration registration : registrations) {
                if (overlaps(path, registration.path)) {
                    affected.add(registration);
                }
            }
        }
        for (Registration registration : affected) {
            post(registration, true);
        }
    }

    void addListener(String path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        synchronized (this) {
            registrations.add(registration);
        }
        post(registration, true);
    }

    /**
     * Drops this listener at every path, unlike the SDK, where removeEventListener removes it only
     * from the location it is called on.
     */
    synchronized void removeListener(ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).listener == listener) {
                registrations.remove(i);
            }
        }
    }

    void deliverOnce(String path, ValueEventListener listener) {
        post(new Registration(path, listener), false);
    }

    /** The snapshot is taken when the callback runs, so it shows the latest value. */
    private void post(final Registration registration, final boolean onlyWhileRegistered) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (onlyWhileRegistered && !registrations.contains(registration)) {
                        return;
                    }
                }
                DatabaseReference ref = new DatabaseReference(FirebaseDatabase.this, registration.path);
                // Only onDataChange is ever called; unlike the SDK, onCancelled never fires, as no
                // read is ever refused.
                registration.listener.onDataChange(new DataSnapshot(ref, read(registration.path)));
            }
        });
    }

    private static boolean overlaps(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return result;
    }

    /** Sets the value below node; empty nodes are removed, as the database keeps no empty nodes. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>(KEY_ORDER);
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> result = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            result.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return result;
    }

    /** Turns a value given to setValue into a node; beans go through their fields via Gson. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Number) {
            return normalize((Number) value);
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            // Keys of any type are turned into strings here, while the SDK rejects maps whose keys
            // are not strings.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putIfPresent(map, String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) {
                putIfPresent(map, String.valueOf(index++), toTree(item));
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                putIfPresent(map, String.valueOf(i), toTree(Array.get(value, i)));
            }
        } else {
            // Gson reads every non-transient field, private ones too, and ignores the SDK's
            // property annotations; the SDK maps a class through its public getters and fields.
            return fromJson(new Gson().toJsonTree(value));
        }
        return map.isEmpty() ? null : map;
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                return normalize(primitive.getAsNumber());
            }
            return primitive.getAsString();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (element.isJsonArray()) {
            int index = 0;
            for (JsonElement item : element.getAsJsonArray()) {
                putIfPresent(map, String.valueOf(index++), fromJson(item));
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                putIfPresent(map, entry.getKey(), fromJson(entry.getValue()));
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putIfPresent(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /** Whole numbers are kept as Long, others as Double. */
    private static Object normalize(Number number) {
        double asDouble = number.doubleValue();
        if (number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return number.longValue();
        }
        if (number instanceof BigInteger && ((BigInteger) number).bitLength() < 64) {
            return number.longValue();
        }
        if (!Double.isInfinite(asDouble) && asDouble == Math.rint(asDouble) && Math.abs(asDouble) < 9.0e15) {
            return (long) asDouble;
        }
        return asDouble;
    }

    private static Long asIndex(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? value : null;
    }

    private static String pad(String text, int length) {
        StringBuilder result = new StringBuilder();
        for (int i = text.length(); i < length; i++) {
            result.append('0');
        }
        return result.append(text).toString();
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
