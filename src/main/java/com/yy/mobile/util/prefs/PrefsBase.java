package com.yy.mobile.util.prefs;

import android.content.SharedPreferences;

/**
 * BasePreference under the name UpdatePreferences extends.
 */
public class PrefsBase extends BasePreference {

    /**
     * Protected: a subclass supplies the SharedPreferences file it reads and writes.
     */
    protected PrefsBase(SharedPreferences prefs) {
        super(prefs);
    }
}
