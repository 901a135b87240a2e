/*
 * Takes the push payload with its uid, and the token, from a broadcast intent and forwards each to
 * the shared PushAppMsgHandler instance. When an intent carries both, the payload is handled
 * first.
 */
package com.yy.pushsvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class YYPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("YYPushTest", "received msg in receiver.");
		if (intent.hasExtra(CommonHelper.YY_PUSH_KEY_PAYLOAD)) {
			Log.i("YYPushTest", "intent contens payload.");
			// The uid is 0 when the intent has a payload but no uid extra.
			long uid = intent.getLongExtra(CommonHelper.YY_PUSH_KEY_UID, 0);
			byte[] payload = intent.getByteArrayExtra(CommonHelper.YY_PUSH_KEY_PAYLOAD);
			PushAppMsgHandler.getInstance().onPushMsgReceived(uid, payload);
		}
		if (intent.hasExtra(CommonHelper.YY_PUSH_KEY_TOKEN)) {
			Log.i("YYPushTest", "intent contains token.");
			byte[] token = intent.getByteArrayExtra(CommonHelper.YY_PUSH_KEY_TOKEN);
			PushAppMsgHandler.getInstance().onTokenReceived(token);
		}
	}

}
