/*
 * Wraps a bitmap drawable with two reference counts, one for views displaying it and one for
 * caches holding it, each changed under the object's own lock. After every change a check recycles
 * the bitmap once both counts are zero or below, but only if the drawable was cached at least once
 * and its bitmap is still present and unrecycled.
 */
package com.yy.mobile.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.yy.mobile.util.log.Logger2;

/**
 * <p>{@link android.graphics.drawable.BitmapDrawable}+计数，在不再被显示和缓存的时候销毁bitmap。
 *
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

    private int displayCount;

    private int cacheCount;

    /**
     * Set on the first cache and never cleared, so a drawable that was only ever displayed is
     * never recycled by these counts.
     */
    private boolean hasBeenCached;

    public RecyclingBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        displayCount = cacheCount = 0;
    }
    /**
     * 指定是否有被缓存中心缓存？
     *
     * @param isCached
     */
    public final void setCached(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                cacheCount++;
                hasBeenCached = true;
            } else {
                cacheCount--;
            }
        }
        recycleIfUnused();
    }
    /**
     * 指定是否显示到UI控件中？
     *
     * @param isDisplayed 
     */
    public final void setDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                displayCount++;
            } else {
                displayCount--;
            }
        }
        recycleIfUnused();
    }
    /**
     * 显示次数和缓存次数都为0的时候，销毁位图。
     */
    private synchronized void recycleIfUnused() {
        if (displayCount <= 0 && cacheCount <= 0 && hasBeenCached && hasValidBitmap()) {
            Logger2.verbose(this, "No longer being used or cached so recycling. ");
            getBitmap().recycle();
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
