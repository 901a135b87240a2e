package com.yy.mobile.util;

/**
 * use equals to compare two object contains NULL value.
 *
 */
final class NullSafeEquality extends Equalizer {
    @Override
    public final boolean isEqual(Object key1, Object key2) {
        // Null equals only null; a non-null key1 falls to its own equals.
        if (key1 == null && key2 == null) {
            return true; // both NULL, equal
        }
        if (key1 == null) {
            return false;
        }
        return key1.equals(key2);
    }
}
