/*
 * Reads the IMEI, IMSI, MAC address and Android id from system services, turning nulls and
 * exceptions into "" so callers test the length instead of checking for null. getDeviceId chains
 * two of these reads. Each failure is logged as a warning with the exception text only, without a
 * stack trace.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.yy.mobile.util.log.Logger2;

/**
 * Device identities. Each answer is "" rather than null when the system withholds it (no
 * permission, no telephony, no wifi).
 */
public final class DeviceUtils {

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null manager, or a SecurityException from a missing permission, lands in the catch
            // below.
            return emptyIfNull(tm.getDeviceId());
        } catch (Exception e) {
            Logger2.warn("DeviceUtils", "can not get imei: " + e);
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return emptyIfNull(tm.getSubscriberId());
        } catch (Exception e) {
            Logger2.warn("DeviceUtils", "can not get imsi: " + e);
            return "";
        }
    }

    /**
     * The IMEI, or the Android id when there is none, so one device keeps one id.
     */
    public static String getDeviceId(Context context) {
        String id = getImei(context);
        if (id.length() == 0) {
            // The Android id is read only when the IMEI came back empty, and if both are missing
            // the result is "".
            id = emptyIfNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        return id;
    }

    public static String getMacAddress(Context context) {
        try {
            // The wifi service is taken from the application context, and a null connection info
            // gives "".
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            return info == null ? "" : emptyIfNull(info.getMacAddress());
        } catch (Exception e) {
            Logger2.warn("DeviceUtils", "can not get mac address: " + e);
            return "";
        }
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    private DeviceUtils() {
    }
}
