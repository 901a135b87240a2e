package com.yy.mobile.util.prefs;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Typed access to one SharedPreferences file. Every write is committed before it returns, so a
 * value saved while the app is crashing still reaches the disk.
 */
public class BasePreference {

    private final SharedPreferences prefs;

    protected BasePreference(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * null when the key is not set.
     */
    public String getString(String key) {
        // A key stored as another type throws ClassCastException, as SharedPreferences does.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // commit returns only after the file is written, so this blocks the calling thread.
        prefs.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * -1 when the key is not set.
     */
    public int getInt(String key) {
        // A stored -1 and a missing key read the same; pass another default to tell them apart.
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Removes the entry stored under key.
     */
    public void deleteFile(String key) {
        // Removes one key only; the preferences file stays.
        prefs.edit().remove(key).commit();
    }
}
