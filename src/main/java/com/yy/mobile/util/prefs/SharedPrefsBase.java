package com.yy.mobile.util.prefs;

import android.content.SharedPreferences;

/**
 * BasePreference under the name AccessHistory extends.
 */
public class SharedPrefsBase extends BasePreference {

    /**
     * Protected: a subclass supplies the SharedPreferences file it reads and writes.
     */
    protected SharedPrefsBase(SharedPreferences prefs) {
        super(prefs);
    }
}
