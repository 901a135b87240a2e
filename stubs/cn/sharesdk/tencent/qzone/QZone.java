/*
 * Stands in for the ShareSDK sharing service, which can't be had here. It only lets the share
 * listeners run: no platform can be reached, so every share and authorization is reported as an
 * error through the PlatformActionListener the caller passes.
 */
package cn.sharesdk.tencent.qzone;

/** Names the platform for ShareSDK.getPlatform. */
public class QZone {
    public static final String NAME = "QZone";
}
