/*
 * Maps the active network to one of four connectivity states. Until refreshState runs, the field
 * reads NetworkUnavailable; each call overwrites it.
 */
package com.garvato.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvato.core.BaseCore;

/**
 * Holds the network state that ConnectivityReceiver compares before and after each broadcast.
 */
public abstract class ConnectivityCore extends BaseCore implements IConnectivityCore {

    ConnectivityState connectivityState = ConnectivityState.NetworkUnavailable;

    final void refreshState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or a network that is present but not
        // connected all count as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            connectivityState = ConnectivityState.NetworkUnavailable;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            connectivityState = ConnectivityState.ConnectedViaWifi;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            connectivityState = ConnectivityState.ConnectedViaMobile;
        } else {
            // Any other connected type, such as Ethernet, falls here.
            connectivityState = ConnectivityState.ConnectedViaOther;
        }
    }
}
