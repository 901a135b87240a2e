package com.yy.mobile.image;

import android.graphics.drawable.Drawable;

/**
 * Turns an image's bytes into a drawable, for images a plain bitmap can't show (gifs).
 */
public interface ImageDecoder {

    /**
     * Gets the whole file in memory. Its drawable never goes into the memory cache.
     */
    Drawable decode(byte[] data);
}
