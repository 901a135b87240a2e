/*
 * Broadcast receiver that holds its MainActivity; each received intent only writes one debug log
 * line, and its action and extras are ignored.
 */
package com.yy.mobile.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.mobile.util.log.Logger2;

final class IntentLogReceiver extends BroadcastReceiver {
	
	final MainActivity activity;

	IntentLogReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger2.debug(this, "devuser, intent");
	}
}
