/*
 * Forwards connectivity broadcasts to ConnectivityCore, which re-reads the state, and notifies
 * IConnectivityClient listeners only when the state actually changed.
 */
package com.garvato.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.mobile.util.log.Logger2;

final class ConnectivityReceiver
        extends BroadcastReceiver {
    final ConnectivityCore manager;

    ConnectivityReceiver(ConnectivityCore manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger2.debug(this, "ConnectivityReceiver onReceive");
        // Snapshot taken before refreshState overwrites connectivityState; without it the
        // comparison would always see equal values and no client would be notified.
        IConnectivityCore.ConnectivityState oldState = this.manager.connectivityState;
        this.manager.refreshState(context);
        if (this.manager.connectivityState != oldState) {
            this.manager.notifyClients(IConnectivityClient.class, "onConnectivityChange",
                    oldState, this.manager.connectivityState);
        }
    }
}
