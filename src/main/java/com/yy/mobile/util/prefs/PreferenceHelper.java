/*
 * Process-wide settings store backed by the private SharedPreferences file "CommonPref", created
 * lazily on the first getInstance call.
 */
package com.yy.mobile.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.app.AppContext;

/**
 * 与用户无关的全局设置存储
 *
 */
public final class PreferenceHelper extends BasePreference {

    private static PreferenceHelper instance;

    public static synchronized PreferenceHelper getInstance() {
        // The method is synchronized, so concurrent first calls cannot build two instances.
        if (instance == null) {
        	SharedPreferences prefs = AppContext.getInstance().getAppContext().getSharedPreferences("CommonPref", Context.MODE_PRIVATE);
            instance = new PreferenceHelper(prefs);
        }
        return instance;
    }

    private PreferenceHelper(SharedPreferences prefs) {
        super(prefs);
    }
}
