/*
 * Hands the context to AppVersionInfo and returns the VersionInfo it gives, unchanged.
 */
package com.yy.mobile.util;

import android.content.Context;

public final class VersionUtil {
    /**
     * The installed app's version; see AppVersionInfo.getVersionInfo.
     */
    public static VersionInfo getLocalVersion(Context context) {
        return AppVersionInfo.getVersionInfo(context);
    }

    private VersionUtil() {
    }
}
