/*
 * Lazily created, process-wide preferences store for update state. It is backed by the Android
 * SharedPreferences file UpdatePref, opened with mode 0 (private), and reads and writes go through
 * PrefsBase.
 */
package com.garvato.core.update;

import android.content.SharedPreferences;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.prefs.PrefsBase;

public final class UpdatePreferences extends PrefsBase
{

    private static UpdatePreferences instance;

    private UpdatePreferences(SharedPreferences sharedpreferences)
    {
        super(sharedpreferences);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UpdatePreferences getInstance()
    {
        if (instance == null)
        {
            SharedPreferences sharedpreferences = AppContext.getInstance().getContext().getSharedPreferences("UpdatePref", 0);
            instance = new UpdatePreferences(sharedpreferences);
        }
        return instance;
    }
}
