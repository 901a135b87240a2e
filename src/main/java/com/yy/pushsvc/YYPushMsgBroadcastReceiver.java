/*
 * Takes the push payload with its uid, and the token, from a broadcast intent and passes each to a
 * hook method. Both hooks do nothing here, so a subclass overrides them to act on the data. One
 * intent can carry both extras; the payload hook runs first.
 */
package com.yy.pushsvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class YYPushMsgBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("YYPushTest", "received msg in customized broadcast receiver.");
		if (intent.hasExtra(CommonHelper.YY_PUSH_KEY_PAYLOAD)) {
			Log.i("YYPushTest", "intent contens payload.");
			// The uid is 0 when the intent has a payload but no uid extra.
			long uid = intent.getLongExtra(CommonHelper.YY_PUSH_KEY_UID, 0);
			byte[] payload = intent.getByteArrayExtra(CommonHelper.YY_PUSH_KEY_PAYLOAD);
			onPushMessageReceived(uid, payload, context);
		}
		if (intent.hasExtra(CommonHelper.YY_PUSH_KEY_TOKEN)) {
			Log.i("YYPushTest", "intent contains token.");
			byte[] token = intent.getByteArrayExtra(CommonHelper.YY_PUSH_KEY_TOKEN);
			onTokenReceived(token, context);
		}
	}
	
	/**
	 * Runs only when the intent carries the token extra; the token arrives as raw bytes.
	 */
	public void onTokenReceived(byte[] token, Context cxt) {
		
	}
	
	public void onPushMessageReceived(long uid, byte[] payload, Context cxt) {
		
	}
	
}
