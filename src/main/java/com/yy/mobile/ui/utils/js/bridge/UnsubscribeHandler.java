/*
 * Unsubscribes the logged-in user from the uid sent by JavaScript. A logged-out user is sent to
 * the login screen instead, and nothing is unsubscribed afterwards. No reply is sent.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.subscribe.ISubscribeCore;

final class UnsubscribeHandler implements ApiHandler {

    final ApiChannel channel;
    final Activity activity;

    UnsubscribeHandler(ApiChannel apiChannel, Activity context) {
        channel = apiChannel;
        activity = context;
    }

    @Override
    public final void handle(Object data, ResponseCallback responseCallback) {
        try {
            if (!CoreManager2.getAuthCore().isLogined()) {
                Navigator.toLogin((Context) activity);
            } else {
                String message = (String) data;
                // The data must be a decimal string: "12345" unsubscribes from 12345. A JSONObject
                // or a non-number throws, and the exception is only logged.
                long subscriberUid = Long.valueOf(message);
                // A uid of 0 stands for the last logged-in account's own uid.
                if (subscriberUid == 0) {
                    subscriberUid = CoreManager2.getAuthCore().getLastLoginAccount().userId;
                }
                CoreManager.getCore(ISubscribeCore.class).unSubscribe(subscriberUid);
            }
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

}
