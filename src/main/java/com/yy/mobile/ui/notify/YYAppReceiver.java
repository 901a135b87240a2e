package com.yy.mobile.ui.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.CommonHelper;

/**
 * Registered by MainActivity, at the highest priority, for the push service's broadcast to this
 * app: it hands the payload to NotifyCenter and stops the ordered broadcast there, so the push
 * library's receiver does not deliver the same notice again.
 */
public class YYAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a payload is neither handled nor stopped.
        if (intent.hasExtra(CommonHelper.YY_PUSH_KEY_PAYLOAD)) {
            NotifyCenter center = NotifyCenter.getInstance();
            // Before the application context is set the payload is dropped, but the broadcast is
            // still stopped below.
            if (center != null) {
                // A missing uid reads as 0.
                center.onPushMessage(intent.getLongExtra(CommonHelper.YY_PUSH_KEY_UID, 0),
                        intent.getByteArrayExtra(CommonHelper.YY_PUSH_KEY_PAYLOAD));
            }
            // abortBroadcast is only meaningful for an ordered broadcast.
            if (isOrderedBroadcast()) {
                abortBroadcast();
            }
        }
    }
}
