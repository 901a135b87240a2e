/*
 * Answers network questions from the active NetworkInfo shared with NetworkUtils. It also looks up
 * the local IP, opens the system wireless settings and shows a short "network unavailable" toast.
 * Several methods are aliases: the toast variants all call showNetworkToast, the operator variants
 * call getCarrierName, and isNetworkConnected calls isNetworkAvailable.
 */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import com.yy.mobile.util.log.Logger2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state answers for the app; getNetworkType comes from NetworkUtils: 0 none, 1 wifi,
 * 2 for 2G, 3 for 3G or faster.
 */
public final class NetworkUtils2 extends NetworkUtils {
    /**
     * The "network unavailable" message, the one BaseActivity.checkNetToast shows.
     */
    private static final int NETWORK_UNAVAILABLE_MESSAGE = 2131034686;

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // The network must be connected, not merely connecting, and a missing connectivity service
        // also reads as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // The type is checked only after the connection test, so a wifi network that is not
        // connected gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "CMCC", "UNICOM", "CTL" or "Unknown"; see NetworkUtils.getCarrierName.
     */
    public static String getOperator(Context context) {
        return getCarrierName(context);
    }

    public static String getOperatorName(Context context) {
        return getCarrierName(context);
    }

    /**
     * The first IPv4 address of an interface that is up and not the loopback, or "" when there is
     * none.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces are walked in the order the system lists them and the first match wins,
            // so with two interfaces up, either address may be returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, so an interface with only IPv6 falls through to
                    // the next one.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, a null enumeration included, is logged and ends the search with "".
            Logger2.error("NetworkUtils2", "get local ip address error", e);
        }
        return "";
    }

    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, or the system throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showNetworkToast(Context context) {
        Toast.makeText(context, NETWORK_UNAVAILABLE_MESSAGE, Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkErrorToast(Context context) {
        showNetworkToast(context);
    }

    public static void showNetworkUnavailableToast(Context context) {
        showNetworkToast(context);
    }

    public static void showNoNetworkToast(Context context) {
        showNetworkToast(context);
    }
}
