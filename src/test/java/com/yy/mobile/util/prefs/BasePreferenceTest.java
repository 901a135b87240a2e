package com.yy.mobile.util.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasePreferenceTest {

    @Test
    public void valuesRoundTripAndTheUserStoresAreOne() {
        // The application is set on AppContext before the helper is first fetched.
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        PreferenceHelper prefs = PreferenceHelper.getInstance();

        // Unset keys: a null string, and -1 from the one-argument getInt (no pay way chosen).
        assertNull(prefs.getString("test_string"));
        assertEquals(-1, prefs.getInt("test_pay_way"));
        // With a default given, an unset key returns that default instead of -1.
        assertEquals(1, prefs.getInt("test_amount", 1));

        prefs.putString("test_string", "[]");
        prefs.putInt("test_pay_way", 2);
        prefs.putBoolean("test_flag", true);
        prefs.putLong("test_time", 5L);
        assertEquals("[]", prefs.getString("test_string"));
        assertEquals(2, prefs.getInt("test_pay_way"));
        assertTrue(prefs.getBoolean("test_flag", false));
        assertEquals(5L, prefs.getLong("test_time", 0L));

        // The crash reporter deletes a sent entry by its key.
        prefs.deleteFile("test_string");
        assertNull(prefs.getString("test_string"));
        // Deleting takes the key out of getAll as well; it does not merely read back as null.
        assertFalse(prefs.getAll().containsKey("test_string"));

        // The balance the pay store writes through UserPrefs is read through AccountPreference,
        // for that user only.
        UserPrefs.forUser(7).putString("yb", "1.00");
        assertEquals("1.00", AccountPreference.forUser(7).getString("yb"));
        // Each user id has its own store, so user 8 does not see user 7's value.
        assertNull(AccountPreference.forUser(8).getString("yb"));
        // Reading another user's store leaves user 7's entry as it was.
        assertEquals("1.00", AccountPreference.forUser(7).getString("yb"));
    }
}
