// Local stand-in for the FirebaseUI Database library's FirebaseRecyclerOptions.
package com.firebase.ui.database;

import com.google.firebase.database.Query;

/**
 * Unlike FirebaseUI, setQuery here takes only a parser, not a model class, and no lifecycle owner
 * exists.
 */
public final class FirebaseRecyclerOptions<T> {

    private final Query query;
    private final SnapshotParser<T> parser;

    private FirebaseRecyclerOptions(Query query, SnapshotParser<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    public Query getQuery() {
        return query;
    }

    public SnapshotParser<T> getParser() {
        return parser;
    }

    public static final class Builder<T> {
        private Query query;
        private SnapshotParser<T> parser;

        public Builder<T> setQuery(Query query, SnapshotParser<T> parser) {
            this.query = query;
            this.parser = parser;
            return this;
        }

        /** Throws IllegalStateException when setQuery was not called. */
        public FirebaseRecyclerOptions<T> build() {
            if (query == null || parser == null) {
                throw new IllegalStateException("setQuery must be called before build");
            }
            return new FirebaseRecyclerOptions<>(query, parser);
        }
    }
}
