package com.garvato.core.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Reads the network state at creation and follows the connectivity broadcasts from then on,
 * telling IConnectivityClient of each change.
 */
public class ConnectivityCoreImpl extends ConnectivityCore {

    public ConnectivityCoreImpl() {
        Context context = getContext();
        // The state is read before the receiver is registered, so the first broadcast compares
        // against a real state.
        refreshState(context);
        context.registerReceiver(new ConnectivityReceiver(this),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
