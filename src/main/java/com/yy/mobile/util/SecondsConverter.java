/*
 * Turns seconds into milliseconds through TimeUnit, so 3 gives 3000.
 */
package com.yy.mobile.util;

import java.util.concurrent.TimeUnit;

public final class SecondsConverter {
    public static long toMillis(long seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }

    private SecondsConverter() {
    }
}
