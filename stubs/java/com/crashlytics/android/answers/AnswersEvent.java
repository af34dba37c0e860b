// Local stand-in for the Answers SDK (analytics), written from the app's callers.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common part of every event: a name and the attributes put on it, kept in insertion order. The
 * put methods return the concrete event type so calls can be chained.
 */
public abstract class AnswersEvent<T extends AnswersEvent<T>> {
    private final String eventName;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    AnswersEvent(String eventName) {
        this.eventName = eventName;
    }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        if (key != null) {
            attributes.put(key, value);
        }
        return (T) this;
    }

    public T putCustomAttribute(String key, String value) {
        return put(key, value);
    }

    public T putCustomAttribute(String key, Number value) {
        return put(key, value);
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return eventName + " " + attributes;
    }
}
