/*
 * Stands in for the ShareSDK sharing service, which can't be had here. It only lets the share
 * listeners run: no platform can be reached, so every share and authorization is reported as an
 * error through the PlatformActionListener the caller passes.
 */
package cn.sharesdk.sina.weibo;

/** Names the platform for ShareSDK.getPlatform. */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
