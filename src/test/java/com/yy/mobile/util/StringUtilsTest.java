/*
 * Checks the StringUtils helpers: isNumeric means only digits, isNotEmpty means not null or empty,
 * and hasText means not blank. saveSearchHistory keeps terms in preferences under
 * "search_history", newest first, one per line, ten at most, and a repeated term moves to the
 * front.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void numericMeansOnlyDigitsAndTextMeansNotBlank() {
        assertTrue(StringUtils.isNumeric("13800138000"));
        for (String notNumeric : new String[] {null, "", "-1", " 12", "12a", "1.5"}) {
            assertFalse(notNumeric, StringUtils.isNumeric(notNumeric));
        }
        assertTrue(StringUtils.isNotEmpty(" "));
        assertFalse(StringUtils.hasText(" \t"));
        assertTrue(StringUtils.hasText(" 12 "));
        assertFalse(StringUtils.isNotEmpty(null));
    }

    @Test
    public void searchHistoryKeepsTheNewestTenWithoutRepeats() {
        // AppContext is given the test application before any preference is read or written.
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // Deleting the file first keeps data from earlier runs out of the history.
        prefs.deleteFile("search_history");
        for (int i = 1; i <= 11; i++) {
            StringUtils.saveSearchHistory("k" + i);
        }
        StringUtils.saveSearchHistory("k5");
        // Worked trace: the eleventh save pushes out k1, leaving k11 down to k2, and saving k5
        // again moves it to the front with no duplicate, so there are still ten entries.
        assertEquals("k5\nk11\nk10\nk9\nk8\nk7\nk6\nk4\nk3\nk2", prefs.getString("search_history"));
    }
}
