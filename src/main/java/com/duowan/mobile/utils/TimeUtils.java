package com.duowan.mobile.utils;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The current time in milliseconds, used to make file names unique.
     */
    public static long getTimestamp() {
        // Two calls within one millisecond return the same value, so names can still collide.
        return System.currentTimeMillis();
    }
}
