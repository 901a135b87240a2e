package com.yy.mobile.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * One load of an image into a view. The worker fills in the result, then it runs on the main
 * thread to set the result on the view.
 */
final class ImageRequest implements Runnable {

    final String uri;
    final String key;
    final String path;
    final RecycleImageView view;
    final ImageConfig config;
    /**
     * Without placeholders a failed load leaves the view as it is.
     */
    final boolean placeholders;
    final int errorRes;
    final BitmapDrawable errorDrawable;
    final ImageDecoder decoder;

    /**
     * Set on the main thread when another load takes the view.
     */
    volatile boolean cancelled;

    /**
     * The loaded drawable, or null when the load failed.
     */
    Drawable result;

    ImageRequest(String uri, String path, RecycleImageView view, ImageConfig config,
                 boolean placeholders, int errorRes, BitmapDrawable errorDrawable, ImageDecoder decoder) {
        this.uri = uri;
        // Same key as the one submit looked up, built once from the config.
        this.key = config.keyOf(uri);
        this.path = path;
        this.view = view;
        this.config = config;
        this.placeholders = placeholders;
        this.errorRes = errorRes;
        this.errorDrawable = errorDrawable;
        this.decoder = decoder;
    }

    @Override
    public void run() {
        // A canceled request must not touch the view, which a newer load now owns.
        if (cancelled) {
            return;
        }
        // Cleared so that a later load does not cancel a request that has already finished.
        view.request = null;
        // The worker sets result before it posts this request.
        if (result != null) {
            view.setImageDrawable(result);
        } else if (placeholders) {
            ImageLoader.showPlaceholder(view, errorRes, errorDrawable);
        }
    }
}
