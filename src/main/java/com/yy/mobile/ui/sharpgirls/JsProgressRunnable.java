/*
 * Carries one JSON payload to the fragment's handleProgress when run. JsBridgeCallback.onData
 * posts it on the fragment's handler.
 */
package com.yy.mobile.ui.sharpgirls;

import org.json.JSONObject;

final class JsProgressRunnable implements Runnable {
    final JsBridgeCallback owner;
    final JSONObject       data;

    JsProgressRunnable(final JsBridgeCallback owner, final JSONObject data){
        this.owner = owner;
        this.data = data;
    }

    @Override public final void run() {
        owner.fragment.handleProgress(data);
    }
}
