/*
 * Shares decoded resource bitmaps through one lazily created instance, keyed by resource id in a
 * WeakHashMap.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Map;
import java.util.WeakHashMap;

public final class BitmapCache {

    private static BitmapCache instance;
    private Map<Integer, Bitmap> bitmaps = new WeakHashMap<Integer, Bitmap>();

    private BitmapCache() {
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public final Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap;
        // A stored entry is returned even when it is null. Ids of zero or less return null without
        // decoding or caching.
        if (bitmaps.containsKey(resId)) {
            bitmap = bitmaps.get(resId);
        } else if (resId <= 0) {
            bitmap = null;
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmaps.put(resId, bitmap);
        }
        return bitmap;
    }
}
