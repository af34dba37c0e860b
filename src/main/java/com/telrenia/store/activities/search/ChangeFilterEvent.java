/*
 * Wraps a SearchRequest so that a filter change can be passed on as one object.
 */
package com.telrenia.store.activities.search;

public class ChangeFilterEvent {
    public SearchRequest request;

    public ChangeFilterEvent(SearchRequest request) {
        this.request = request;
    }
}
