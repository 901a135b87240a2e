package com.yy.mobile.util.prefs;

/**
 * The signed-in user's settings: the same per-id store as IdPreference.
 */
public final class UserPrefs {

    /**
     * Same as AccountPreference.forUser: both hand uid to IdPreference.forId.
     */
    public static IdPreference forUser(long uid) {
        return IdPreference.forId(uid);
    }
}
