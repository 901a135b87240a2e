package com.duowan.mobile.utils;

public final class PathUtils {

    private PathUtils() {
    }

    /**
     * The SDK's log directory below the external storage root.
     */
    public static String getPathSuffix() {
        // Starts with a slash and has none at the end; append it to a root without one.
        return "/yysdk/logs";
    }
}
