/*
 * Converts whole minutes to milliseconds through TimeUnit, so 3 minutes give 180000.
 */
package com.yy.mobile.util;

import java.util.concurrent.TimeUnit;

public final class MinutesConverter {
    public static long toMillis(long minutes) {
        return TimeUnit.MINUTES.toMillis(minutes);
    }

    private MinutesConverter() {
    }
}
