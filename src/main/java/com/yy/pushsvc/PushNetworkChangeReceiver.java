/*
 * Listens for connectivity broadcasts and reports the current network state to PushService. It
 * posts event 203 with a boolean to the service's main-thread queue, where the service's current
 * state handles it.
 */
package com.yy.pushsvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PushNetworkChangeReceiver extends BroadcastReceiver {
	private PushService context;
	public PushNetworkChangeReceiver(PushService c) {
		this.context = c;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isActive = isNetworkAvailable();
		// Uses the PushService given at construction, not the broadcast's context, so the event
		// reaches that service's handler.
		this.context.sendEventToServiceOnMainThread(203, isActive);
	}
	
    /**
     * Returns false when there is no active network. Otherwise it returns true only if the mobile
     * or wifi network reports connected, so an active network of another type still yields false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean res;
        if (cm.getActiveNetworkInfo() == null) {
            res = false;
        } else {
        	NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            res = ( mobile != null && mobile.isConnected() ) || ( wifi != null && wifi.isConnected() );
        }
        return res;
    }
}
