package com.yy.mobile.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The loader's memory cache, sized in bitmap bytes, evicting the least recently used; and the
 * decoding of image files.
 */
public final class BitmapCache {

    private final LruCache<String, Entry> cache;

    BitmapCache(int maxBytes) {
        // LruCache weighs each entry by sizeOf, so maxBytes is a byte budget, not an entry count.
        cache = new LruCache<String, Entry>(maxBytes) {
            @Override
            protected int sizeOf(String key, Entry entry) {
                return entry.size;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Entry oldEntry, Entry newEntry) {
                // The bitmap is recycled here only when no view shows it any more.
                if (oldEntry.drawable instanceof RecyclingBitmapDrawable) {
                    ((RecyclingBitmapDrawable) oldEntry.drawable).setCached(false);
                }
            }
        };
    }

    /**
     * A drawable whose bitmap has been recycled is dropped and counts as a miss.
     */
    final BitmapDrawable get(String key) {
        Entry entry = cache.get(key);
        if (entry == null) {
            return null;
        }
        // getBitmap may return null for a drawable made without a bitmap.
        Bitmap bitmap = entry.drawable.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            // The dead entry is removed so it stops counting against the byte budget.
            cache.remove(key);
            return null;
        }
        return entry.drawable;
    }

    final void put(String key, BitmapDrawable drawable) {
        // Flagged before insertion: put may evict the new entry at once if it alone exceeds the
        // budget, and entryRemoved must then clear the flag.
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setCached(true);
        }
        cache.put(key, new Entry(drawable));
    }

    /**
     * Decodes a file, sampled down to the config's size; null for a missing file or no image.
     */
    public static Bitmap loadBitmap(String path, ImageConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Zero or negative dimensions mean the file is missing or not a decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Keeps both sides at or above the bound. Example: 4000x3000 with a 1000x700 bound gives
        // sample 4, decoding 1000x750; 500x375 would be too small.
        while (options.outWidth / (sampleSize * 2) >= config.width
                && options.outHeight / (sampleSize * 2) >= config.height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getBitmap(String path, ImageConfig config) {
        return loadBitmap(path, config);
    }

    public static Bitmap load(String path, ImageConfig config) {
        return loadBitmap(path, config);
    }

    /**
     * The size is taken once at put, as a recycled bitmap no longer reports its own.
     */
    private static final class Entry {
        final BitmapDrawable drawable;
        final int size;

        Entry(BitmapDrawable drawable) {
            this.drawable = drawable;
            Bitmap bitmap = drawable.getBitmap();
            this.size = bitmap == null ? 0 : bitmap.getByteCount();
        }
    }
}
