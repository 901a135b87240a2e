/*
 * Converts whole hours to milliseconds through TimeUnit, so 2 hours give 7200000.
 */
package com.yy.mobile.util;

import java.util.concurrent.TimeUnit;

public final class HoursConverter {
    public static long toMillis(long hours) {
        return TimeUnit.HOURS.toMillis(hours);
    }

    private HoursConverter() {
    }
}
