/*
 * Receives results and failures from the web bridge and moves the follow-up work to the UI thread.
 * runOnUiThread runs the work at once when already on that thread and posts it otherwise. A
 * response reaches the chrome client's onJsResult through BridgeCallbackRunnable. A failure is
 * logged and handed to PopActionRunnable, which may step back in the page history or close the
 * activity.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;

import com.duowan.mobile.utils.DebugLog;
import com.yy.mobile.ui.utils.js.bridge.ResponseCallback;

final class WebBridgeHandler implements ResponseCallback {
    final WebViewFragment          fragment;
    final FileChooserChromeClient  callback;

    WebBridgeHandler(final WebViewFragment fragment, final FileChooserChromeClient callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override public final void onResponse(final Object result) {
        // getActivity returns null once the fragment is detached, so the response is dropped then.
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new BridgeCallbackRunnable(this, result));
    }

    @Override
    public final void onFailure(final String callbackId, final String handlerName) {
        DebugLog.warn(this, "devuser, callbackId = " + callbackId + ", handlerName = " + handlerName);
        final Activity activity = fragment.getActivity();
        // Same check as in onResponse: when there is no activity, the failure is only logged.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new PopActionRunnable(this, handlerName));
    }
}
