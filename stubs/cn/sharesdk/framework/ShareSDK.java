/*
 * Stands in for the ShareSDK sharing service, which can't be had here. It only lets the share
 * listeners run: no platform can be reached, so every share and authorization is reported as an
 * error through the PlatformActionListener the caller passes.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static void setReadTimeout(int millis) {
    }

    public static void setConnTimeout(int millis) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
