/*
 * Lazily creates one preferences store backed by the private SharedPreferences file "CrashPref",
 * read and written through BasePreferences. getInstance is synchronized, so concurrent first calls
 * build a single instance.
 */
package com.yy.mobile.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.prefs.BasePreferences;

/**
 * 崩溃信息容器
 *
 */
public final class CrashPreferences extends BasePreferences {

    private static CrashPreferences instance;

    private CrashPreferences(SharedPreferences sf){
        super(sf);
    }

    public static synchronized CrashPreferences getInstance() {
        if(instance == null){
            SharedPreferences target = AppContext.getInstance().getContext().getSharedPreferences("CrashPref", Context.MODE_PRIVATE);
            instance = new CrashPreferences(target);
        }
        return instance;
    }
}
