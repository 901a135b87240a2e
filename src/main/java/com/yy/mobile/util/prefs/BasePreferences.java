package com.yy.mobile.util.prefs;

import android.content.SharedPreferences;

/**
 * BasePreference under the name CrashPreferences extends.
 */
public class BasePreferences extends BasePreference {

    /**
     * Protected: a subclass supplies the SharedPreferences file it reads and writes.
     */
    protected BasePreferences(SharedPreferences prefs) {
        super(prefs);
    }
}
