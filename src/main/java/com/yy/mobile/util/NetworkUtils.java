package com.yy.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network type and carrier as the system reports them.
 */
public class NetworkUtils {
    /** No connected network, or one of a kind not listed below. */
    private static final int NET_NONE = 0;
    /**
     * These constants are private, so callers compare the raw numbers 0 to 3. Keep the values
     * fixed.
     */
    private static final int NET_WIFI = 1;
    private static final int NET_2G = 2;
    /** 3G or any faster mobile network. */
    private static final int NET_3G = 3;

    /**
     * Type of the active network: NET_WIFI, NET_2G, NET_3G or NET_NONE.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network may still be connecting; it counts as none until connected.
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        // Ethernet, Bluetooth, VPN and any other type count as none, not as a mobile network.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NET_NONE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_2G;
            default:
                // Every unlisted subtype counts here, including NETWORK_TYPE_UNKNOWN and 4G ones.
                return NET_3G;
        }
    }

    /**
     * "CMCC", "UNICOM" or "CTL" from the SIM's operator code (MCC and MNC), else "Unknown".
     */
    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        // An empty operator code also falls through to the default and gives "Unknown".
        if (operator == null) {
            return "Unknown";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "UNICOM";
            case "46003":
            case "46005":
            case "46011":
                return "CTL";
            default:
                return "Unknown";
        }
    }

    /**
     * Shared with NetworkUtils2. Null when the service or an active network is missing.
     */
    static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
