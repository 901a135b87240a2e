package com.yy.mobile.util;

/**
 * The app's version, read from a version name such as "1.2.3" or "1.2.3-dev".
 */
public final class VersionInfo {
    public int major;
    public int minor;
    public int patch;
    /**
     * Both tell an internal (development) build: the version name goes on past its three numbers,
     * as "1.2.3-dev" does.
     */
    public boolean internal;
    public boolean isDev;

    /**
     * Missing or unreadable numbers stay 0, so a null name gives 0.0.0.
     */
    VersionInfo(String versionName) {
        String name = versionName == null ? "" : versionName.trim();
        int end = 0;
        // Only leading digits and dots are read: "1.2.3-dev" stops at index 5, leaving "-dev".
        while (end < name.length() && (Character.isDigit(name.charAt(end)) || name.charAt(end) == '.')) {
            end++;
        }
        // split drops trailing empty parts, so "1.2." gives a patch of 0. An empty name gives one
        // empty part, which parses to 0.
        String[] parts = name.substring(0, end).split("\\.");
        major = parseNumber(parts, 0);
        minor = parseNumber(parts, 1);
        patch = parseNumber(parts, 2);
        // Any leftover text marks an internal build. So "v1.2.3" gives 0.0.0 and internal.
        internal = end < name.length();
        isDev = internal;
    }

    private static int parseNumber(String[] parts, int index) {
        try {
            // A part too large for int also gives 0.
            return index < parts.length ? Integer.parseInt(parts[index]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * "major.minor.patch", such as "1.2.3"; the other version getters give the same text.
     */
    public String getVersionName() {
        return major + "." + minor + "." + patch;
    }

    public String getVersionString() {
        return getVersionName();
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public String getClientVersion() {
        return getVersionName();
    }

    @Override
    public String toString() {
        return getVersionName();
    }
}
