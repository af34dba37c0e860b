// Local stand-in for the Cloud Firestore SDK's Query: equality filters over one in-process
// collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Filters one collection by field equality only, lacking the SDK's ordering, limits, range filters
 * and snapshot listeners.
 */
public class Query {

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<String> filterFields;
    private final List<Object> filterValues;

    Query(FirebaseFirestore firestore, String collectionPath, List<String> filterFields, List<Object> filterValues) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filterFields = filterFields;
        this.filterValues = filterValues;
    }

    /** A new query that also requires the field to equal the value (numbers compare by value). */
    public Query whereEqualTo(String field, Object value) {
        List<String> fields = new ArrayList<>(filterFields);
        List<Object> values = new ArrayList<>(filterValues);
        fields.add(field);
        values.add(FirebaseFirestore.normalize(value));
        return new Query(firestore, collectionPath, fields, values);
    }

    /** Completes at once with the matching documents. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : firestore.documents(collectionPath).entrySet()) {
            if (matches(document.getValue())) {
                DocumentReference reference = new DocumentReference(firestore, collectionPath, document.getKey());
                matches.add(new QueryDocumentSnapshot(reference, document.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(matches));
    }

    private boolean matches(Map<String, Object> fields) {
        for (int i = 0; i < filterFields.size(); i++) {
            // A dotted name is looked up as one literal key; the SDK reads it as a nested path.
            if (!fields.containsKey(filterFields.get(i)) || !sameValue(fields.get(filterFields.get(i)), filterValues.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameValue(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return stored == null ? wanted == null : stored.equals(wanted);
    }
}
