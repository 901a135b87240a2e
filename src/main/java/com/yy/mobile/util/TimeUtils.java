package com.yy.mobile.util;

import java.util.Calendar;

public final class TimeUtils {
    /**
     * Fills a pattern whose words year, mon, day, hour, min and sec stand for the parts of the
     * given time in the default time zone; every part but the year has two digits, so
     * "mon月day日 hour:min" gives "03月05日 09:07".
     */
    public static String formatTime(long millis, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar.MONTH counts from 0, hence the +1. Every occurrence of a word is replaced, even
        // inside other words, so literal text in the pattern must avoid them.
        return pattern.replace("year", String.valueOf(calendar.get(Calendar.YEAR)))
                .replace("mon", twoDigits(calendar.get(Calendar.MONTH) + 1))
                .replace("day", twoDigits(calendar.get(Calendar.DAY_OF_MONTH)))
                .replace("hour", twoDigits(calendar.get(Calendar.HOUR_OF_DAY)))
                .replace("min", twoDigits(calendar.get(Calendar.MINUTE)))
                .replace("sec", twoDigits(calendar.get(Calendar.SECOND)));
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private TimeUtils() {
    }
}
