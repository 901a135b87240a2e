/*
 * Checks the time helpers with fixed values: each converter multiplies by its unit's length in
 * milliseconds, and formatTime replaces the year, month, day, hour, minute and second
 * placeholders, padding each part after the year to two digits.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class TimeRulesTest {

    @Test
    public void convertersGiveMilliseconds() {
        // 25 hours times 3,600,000 ms gives 90,000,000, so hours past one day are not wrapped.
        assertEquals(90000000L, HoursConverter.toMillis(25L));
        assertEquals(180000L, MinutesConverter.toMillis(3));
        assertEquals(30000L, SecondsConverter.toMillis(30L));
    }

    @Test
    public void formatTimeFillsTwoDigitParts() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2015, Calendar.MARCH, 5, 9, 7, 4);
        String text = TimeUtils.formatTime(calendar.getTimeInMillis(), "mon月day日 hour:min");
        assertEquals("03月05日 09:07", text);
        // The chat list shows today's times from index 7 on.
        assertEquals("09:07", text.substring(7));
        assertEquals("2015-03-05 09:07:04",
                TimeUtils.formatTime(calendar.getTimeInMillis(), "year-mon-day hour:min:sec"));
    }
}
