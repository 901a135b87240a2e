/*
 * Reacts to connectivity broadcasts while logged in and reports changes to LoginController: 0 for
 * Wi-Fi, 1 for mobile, 2 when neither is connected.
 */
package com.im.outlet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.duowan.mobile.utils.DebugLog;

final class NetworkChangeReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {

		// While logged out, broadcasts are ignored and networkType keeps its value.
		if (!ImModule.loggedIn) {
			return;
		}

		boolean connected = false;

		// 提前判断连接状态
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.getState() != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
				DebugLog.info("ImModule", "Network type is %d", netInfo.getType());

				// A repeat broadcast for the same type returns early. networkType records the
				// last connected type and goes back to -100 when no usable network remains.
				if (ImModule.networkType == netInfo.getType()) {
					DebugLog.info("ImModule", "Network type not changed", ImModule.networkType);
					return;
				}
				// Recorded before the type checks, so a connected type other than Wi-Fi or mobile
				// is stored here and then reset to -100 below.
				ImModule.networkType = netInfo.getType();

				// 检测是否是wifi的链接变化
				if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					DebugLog.info("ImModule", "Network is TYPE_WIFI");
					com.im.outlet.login.LoginController.onNetworkChanged(0);

					// 已联网不管wifi或者手机网络都算是已联网
					connected = true;
				}
				// 检测是否是手机网络的链接变化
				else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					DebugLog.info("ImModule", "Network is TYPE_MOBILE");
					com.im.outlet.login.LoginController.onNetworkChanged(1);

					// 已联网不管wifi或者手机网络都算是已联网
					connected = true;
				}
			}
		}

		// Reached with no manager, no active network, a state other than CONNECTED, or an
		// unhandled type; for example, Wi-Fi lost and then regained reports 2 and then 0, because
		// the reset lets the next Wi-Fi broadcast pass the repeat check.
		if (!connected) {
			ImModule.networkType = -100;
			com.im.outlet.login.LoginController.onNetworkChanged(2);
			DebugLog.warn("ImModule", "Network is validate");
		}
	}
}
