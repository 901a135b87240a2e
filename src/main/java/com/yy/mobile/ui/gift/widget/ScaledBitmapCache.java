/*
 * Process-wide cache of a single scaled bitmap held through a SoftReference and shared by every
 * AutoScaleBackgroundRelativeLayout. The first request, or any request after the garbage collector
 * clears the reference, scales the given bitmap and records the target size. Later requests return
 * that cached bitmap whatever source or size they pass, and a log entry is written when the size
 * differs.
 */
package com.yy.mobile.ui.gift.widget;

import android.graphics.Bitmap;

import com.yy.mobile.util.log.Logger2;

import java.lang.ref.SoftReference;

final class ScaledBitmapCache {
    private static ScaledBitmapCache instance = new ScaledBitmapCache();
    private SoftReference<Bitmap> cachedBitmap;
    private int cachedHeight;
    private int cachedWidth;

    private ScaledBitmapCache() {
    }

    public static ScaledBitmapCache getInstance() {
        return instance;
    }

    public final Bitmap getScaledBitmap(Bitmap bitmap, int scaledWidth, int scaledHeight) {
        Bitmap ret = this.cachedBitmap != null ? this.cachedBitmap.get() : null;
        if (ret == null) {
            try {
                ret = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (OutOfMemoryError e) {
                // If scaling runs out of memory, the unscaled source is returned and nothing is
                // cached.
                return bitmap;
            }
            this.cachedHeight = scaledHeight;
            this.cachedWidth = scaledWidth;
            this.cachedBitmap = new SoftReference<>(ret);
        }
        // Checked after a cache hit or a fresh scale; a mismatch is only logged, and the cached
        // bitmap is still returned.
        if (!(this.cachedHeight == scaledHeight && this.cachedWidth == scaledWidth)) {
            Logger2.i(this, "**Error** All ScaleBackgroundRelativeLayout must have the same size! scaledHeight:%d,scaledWidth:%d,mScaledHeight:%d,mScaledWidth:%d", Integer.valueOf(scaledHeight), Integer.valueOf(scaledWidth), Integer.valueOf(this.cachedHeight), Integer.valueOf(this.cachedWidth));
        }
        return ret;
    }
}
