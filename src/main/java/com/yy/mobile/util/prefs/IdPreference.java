/*
 * Per-id settings store: each id gets its own private SharedPreferences file named after the id in
 * decimal, so id 42 uses file "42".
 */
package com.yy.mobile.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.app.AppContext;

/**
 * 基于Id的用户设置存储.
 */
public final class IdPreference extends BasePreference {

    private static IdPreference cached;

    public static synchronized IdPreference forId(long id) {
    	// Only the last requested id is cached: forId(1) then forId(2) replaces the instance, and
    	// asking for 1 again builds a new one.
    	if (cached == null || cached.id != id) {
    		SharedPreferences prefs = AppContext.getInstance().getAppContext().getSharedPreferences(String.valueOf(id), Context.MODE_PRIVATE);
    		cached = new IdPreference(prefs, id);
    	}
        return cached;
    }

	private final long id;
    private IdPreference(SharedPreferences prefs, long id) {
        super(prefs);
        this.id = id;
    }
}
