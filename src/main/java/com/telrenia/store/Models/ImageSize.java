/*
 * Two public ints, width and height, both zero until assigned.
 */
package com.telrenia.store.Models;

public class ImageSize {
    public int width;
    public int height;
}
