/*
 * Checks LruCache size accounting and eviction. A subclass sizes each string by its length, so a
 * 1024 * 1024 budget holds two values of 400 * 1024 but not three. It also checks that replacing a
 * value releases the old value's size and that a null key is refused.
 */
package com.yy.mobile.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LruCacheTest {

    /** Measures each value by its length, as the string cache does. */
    private static LruCache<String, String> bySize() {
        return new LruCache<String, String>() {
            @Override
            protected int sizeOf2(String value) {
                return value.length();
            }
        };
    }

    private static String sized(int n) {
        // Builds a string of n NUL characters, whose length, and so whose size here, is n.
        return new String(new char[n]);
    }

    @Test
    public void evictsTheLeastRecentlyUsedPastOneMegabyte() {
        LruCache<String, String> cache = bySize();
        cache.put("a", sized(400 * 1024));
        cache.put("b", sized(400 * 1024));
        // Reading a makes b the least recently used entry.
        cache.get("a");
        // 3 * 400 KB = 1200 KB exceeds 1024 KB, so b, the eldest entry, is evicted.
        cache.put("c", sized(400 * 1024));
        assertNull(cache.get("b"));
        assertEquals(400 * 1024, cache.get("a").length());
        assertEquals(400 * 1024, cache.get("c").length());
    }

    @Test
    public void replacingAValueCountsOnlyTheNewSize() {
        LruCache<String, String> cache = bySize();
        cache.put("a", sized(600 * 1024));
        // The old 600 KB is released, so 300 + 600 = 900 KB fits. Had 1500 KB been counted, adding
        // b would have evicted a.
        cache.put("a", sized(300 * 1024));
        cache.put("b", sized(600 * 1024));
        assertEquals(300 * 1024, cache.get("a").length());
        assertEquals(300 * 1024, cache.remove("a").length());
        assertNull(cache.get("a"));
    }

    @Test(expected = NullPointerException.class)
    public void refusesANullKey() {
        // A null key throws NullPointerException.
        bySize().put(null, "x");
    }
}
