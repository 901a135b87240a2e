/*
 * Reads two values from the app's own manifest meta-data through PackageManager: a channel id as
 * text and a build version as an int. Each lookup queries ApplicationInfo again with
 * GET_META_DATA. Any failure is caught and logged, and the method then returns its default, so
 * callers never see an exception.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * <p>Title: AppMetaData</p>
 * <p>Description: 读取程序meta-data中的渠道号和构建版本号</p>
 */
public final class AppMetaData {
    private static final String SVN_BUILD_VERSION = "SvnBuildVersion";
    /**获取meta-data中的渠道编号*/
    private static final String CHANNEL_ID = "Channel_ID";
    /**没有读到名为Channel_ID的值时使用的默认值*/
    private static final String OFFICIAL = "official";

    public static String getChannelId(Context context) {
        String channelID = null;
        if (context != null) {
            try {
                String pkg = context.getPackageName();
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
                // With no meta-data block, or no Channel_ID entry, a NullPointerException is
                // thrown here or on the next lines, and the catch turns it into the official
                // default.
                Object value = appInfo.metaData.get(CHANNEL_ID);
                if (value instanceof Integer) {
                    channelID = String.valueOf(value);
                } else {
                    channelID = value.toString();
                }
            } catch (Exception e) {
                Log.e("", e.toString());
            }
        }
        // A null context also reaches this line with channelID still null, so it gets the default.
        return (channelID == null ? OFFICIAL : channelID);
    }

    public static int getSvnBuildVersion(Context context) {
        int mSvnBuildVersion = 0;
        if (context != null) {
            try {
                String pkg = context.getPackageName();
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
                // Bundle.getInt returns 0 when the key is absent or not an int, which is the same
                // value a null context or a caught failure returns.
                mSvnBuildVersion = appInfo.metaData.getInt(SVN_BUILD_VERSION);
            } catch (Exception e) {
                Log.e("", e.toString());
            }
        }
        return mSvnBuildVersion;
    }
}
