package com.yy.mobile.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size is counted in the units returned by sizeOf2; by default each entry counts as 1.
 */
public class LruCache<K, V> {

    private int size, putCount, evictionCount, hitCount, missCount;

    private int maxSize = 1024 * 1024; // 1M

    private final LinkedHashMap<K, V> map;

    public LruCache() {
        // Access order is true, so every get moves the entry to the end and the first iterated
        // entry is the least recently used.
        this.map = new LinkedHashMap<K, V>(0, 0.75f, true);
    }

    /**
     * @throws NullPointerException if the specified key is null.
     */
    public final V get(K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        V result;
        synchronized (this) {
            result = map.get(key);
            if (result != null) {
                hitCount++;
            } else {
                missCount++;
            }
        }
        return result;
    }

    /**
     * Caches {@code value} for {@code key}. The value is moved to the head of the queue.
     * 
     * @throws IllegalStateException if {@link #sizeOf2} returns negative size.
     * @throws NullPointerException if the specified key or value is null.
     */
    public final V put(K key, V value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }

        V previous;
        synchronized (this) {
            putCount++;
            // Adds the new size before replacing, then subtracts the replaced value, so
            // overwriting a 10-unit value with a 15-unit one nets +5.
            size += safeSizeOf(key, value);
            previous = map.put(key, value);
            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }

        // Runs outside the lock; trimToSize takes the lock again each round, so other threads may
        // interleave between evictions.
        trimToSize(maxSize);
        return previous;
    }

    /**
     * Trims the map to the specified size by removing entries from the end of the queue.
     */
    private void trimToSize(int maxSize) {
        while (true) {
            K key;
            V value;
            synchronized (this) {
                // A negative total or a nonzero total with no entries means sizeOf2 gave different
                // answers for the same value over time.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName()
                            + ".sizeOf() is reporting inconsistent results!");
                }

                // Stops once the total fits; equal to maxSize still counts as fitting.
                if (size <= maxSize || map.isEmpty()) {
                    break;
                }

                // The iterator's first entry is the eldest in access order, so the least recently
                // used entry is evicted first.
                Map.Entry<K, V> toEvict = map.entrySet().iterator().next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                map.remove(key);
                size -= safeSizeOf(key, value);
                evictionCount++;
            }

        }
    }

    /**
     * Removes the entry for {@code key} if it exists.
     * 
     * @throws IllegalStateException if {@link #sizeOf2} returns negative size.
     * @throws NullPointerException if the specified key is null.
     */
    public final V remove(K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        V previous;
        synchronized (this) {
            previous = map.remove(key);
            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }
        return previous;
    }

    private int safeSizeOf(K key, V value) {
        // Only the value is measured; the key is passed just for the error message.
        int result = sizeOf2(value);
        if (result < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        }
        return result;
    }

    /**
     * Returns the size of the entry for {@code value} in user-defined units. The
     * default implementation returns 1 so that size is the number of entries and max size is the
     * maximum number of entries.
     * 
     * <p>
     * An entry's size must not change while it is in the cache.
     */
    protected int sizeOf2(V value) {
        return 1;
    }

    @Override
    public synchronized final String toString() {
        int accesses = hitCount + missCount;
        // Integer division rounds down, so 2 hits in 3 accesses reports 66 percent.
        int hitPercent = accesses != 0 ? (100 * hitCount / accesses) : 0;
        return String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", maxSize, hitCount, missCount,
                hitPercent);
    }
}
