/*
 * Reads the app's own package info from the PackageManager and wraps its version name in a
 * VersionInfo, either once per instance or fresh on each static call. getPackageInfo is the only
 * place that reads the package. On any failure it logs and returns null, and each caller maps that
 * null to a default instead of throwing.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.yy.mobile.util.log.Logger2;

/**
 * Version name and code of the app's own package.
 */
public final class AppVersionInfo {
    private final VersionInfo versionInfo;

    private AppVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public static AppVersionInfo getInstance(Context context) {
        // Each call builds a new instance and reads the package again, because nothing is cached
        // between calls.
        return new AppVersionInfo(getVersionInfo(context));
    }

    public static AppVersionInfo of(Context context) {
        return getInstance(context);
    }

    public static AppVersionInfo fromContext(Context context) {
        return getInstance(context);
    }

    /**
     * 0.0.0 when the package can not be read.
     */
    public static VersionInfo getVersionInfo(Context context) {
        PackageInfo info = getPackageInfo(context);
        return new VersionInfo(info == null ? null : info.versionName);
    }

    public static VersionInfo getVersion(Context context) {
        return getVersionInfo(context);
    }

    /**
     * The package's version code, or 0 when it can not be read.
     */
    public static int getBuildNumber(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        return versionInfo.getVersionName();
    }

    /**
     * Reads the version again from the given context.
     */
    public String getVersionName(Context context) {
        // Unlike getVersionName(), this ignores the version captured when the instance was made.
        return getVersionInfo(context).getVersionName();
    }

    public String getVersion() {
        return versionInfo.getVersionName();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra sections, and the catch takes any exception, not only a
            // missing-package one.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Logger2.error("AppVersionInfo", "can not read package info", e);
            return null;
        }
    }
}
