package com.yy.mobile.util;

import android.text.TextUtils;

import com.yy.mobile.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils {
    /**
     * Key of the search history in the common preferences: entries joined by new lines, newest
     * first.
     */
    private static final String SEARCH_HISTORY = "search_history";
    private static final int SEARCH_HISTORY_SIZE = 10;

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * True when the text holds at least one character that is not white space.
     */
    public static boolean hasText(String str) {
        // trim drops only characters up to U+0020, so a text of ideographic spaces (U+3000) counts
        // as having text.
        return str != null && str.trim().length() > 0;
    }

    /**
     * True for a non-empty text made only of the digits 0 to 9; signs and spaces fail.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only ASCII digits pass. Full-width and other Unicode digits fail, unlike with
            // Character.isDigit.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Puts the key first in the stored search history, dropping an earlier copy of it and the
     * entries past the newest ten.
     */
    public static void saveSearchHistory(String key) {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        String stored = prefs.getString(SEARCH_HISTORY);
        List<String> history = new ArrayList<String>();
        // The new key goes first, so it is kept even when ten older entries exist.
        history.add(key);
        if (stored != null && stored.length() > 0) {
            // Keys must not contain a new line, or they come back as separate entries.
            for (String entry : stored.split("\n")) {
                // A skipped copy leaves room for one more older entry, up to ten in all.
                if (!entry.equals(key) && history.size() < SEARCH_HISTORY_SIZE) {
                    history.add(entry);
                }
            }
        }
        prefs.putString(SEARCH_HISTORY, TextUtils.join("\n", history));
    }

    private StringUtils() {
    }
}
