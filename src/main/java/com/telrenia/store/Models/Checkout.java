/*
 * Declares an empty class with no fields or behavior of its own.
 */
package com.telrenia.store.Models;

public class Checkout {
}
