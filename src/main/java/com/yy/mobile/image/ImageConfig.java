package com.yy.mobile.image;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * How large a loaded image is decoded: it is sampled down by powers of two while half its size
 * still covers this width and height.
 */
public final class ImageConfig {

    final int width;
    final int height;

    /**
     * Package-private; other callers size images through the loader's width and height overloads.
     */
    ImageConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Memory cache keys differ by size, so one image loaded at two sizes is cached twice.
     */
    final String keyOf(String uri) {
        // Example: uri "a.png" at 540x960 gives the key "a.png@540x960".
        return uri + "@" + width + "x" + height;
    }

    // Bounds are parts of the screen: whole for photos, a half for list and grid pictures, a
    // quarter for icons and faces.
    private static ImageConfig screenPart(int divisor) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Metrics are read on each call, so after a rotation width and height swap and so do the
        // cache keys. A 1080x1920 screen with divisor 4 gives 270x480.
        return new ImageConfig(metrics.widthPixels / divisor, metrics.heightPixels / divisor);
    }

    public static ImageConfig defaultConfig() {
        return screenPart(1);
    }

    public static ImageConfig getDefault() {
        return screenPart(1);
    }

    public static ImageConfig defaultImageConfig() {
        return screenPart(1);
    }

    public static ImageConfig getLoadConfig() {
        return screenPart(1);
    }

    public static ImageConfig getCacheConfig() {
        return screenPart(1);
    }

    public static ImageConfig detailConfig() {
        return screenPart(1);
    }

    public static ImageConfig thumbConfig() {
        return screenPart(2);
    }

    public static ImageConfig listConfig() {
        return screenPart(2);
    }

    public static ImageConfig snapshotConfig() {
        return screenPart(2);
    }

    public static ImageConfig smallImageConfig() {
        return screenPart(2);
    }

    public static ImageConfig iconConfig() {
        return screenPart(4);
    }

    public static ImageConfig faceConfig() {
        return screenPart(4);
    }

    public static ImageConfig avatarConfig() {
        return screenPart(4);
    }

    public static ImageConfig tagConfig() {
        return screenPart(4);
    }
}
