package com.duowan.mobile.utils;

import android.content.Context;

/**
 * The base layer's NetworkUtils with the media SDK's calls.
 */
public class NetworkUtils extends com.yy.mobile.util.NetworkUtils {

    /**
     * 0 none, 1 wifi, 2 for 2G, 3 for 3G or faster; see getNetworkType.
     */
    public static int getNetType(Context context) {
        return getNetworkType(context);
    }

    /**
     * Dotted text of an IPv4 address held in network byte order, lowest byte first: 0x0100007f
     * gives "127.0.0.1".
     */
    public static String ipToString(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
    }
}
