/*
 * Stands in for the ShareSDK sharing service, which can't be had here. It only lets the share
 * listeners run: no platform can be reached, so every share and authorization is reported as an
 * error through the PlatformActionListener the caller passes.
 */
package cn.sharesdk.framework;

/** A platform's stored authorization; none is ever stored here. */
public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
