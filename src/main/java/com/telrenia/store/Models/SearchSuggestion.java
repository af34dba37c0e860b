/*
 * Pairs a suggestion name, null until set, with a count starting at zero.
 */
package com.telrenia.store.Models;

public class SearchSuggestion {

    public String name = null;
    public int count = 0;

    public SearchSuggestion() {

    }
}
