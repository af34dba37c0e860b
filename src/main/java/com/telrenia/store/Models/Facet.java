/*
 * Pairs a name with a count in two public mutable fields; count defaults to 0.
 */
package com.telrenia.store.Models;

public class Facet {

    public String name;
    public int count;
}
