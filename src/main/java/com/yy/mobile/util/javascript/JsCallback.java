/*
 * Callback handed to a module for one call; each onResult forwards the result and the stored
 * callback id to the owning interface for delivery.
 */
package com.yy.mobile.util.javascript;

import com.yy.mobile.util.javascript.module.ResultCallback;

final class JsCallback implements ResultCallback {
    final JavaScriptInterface interfaze;
    final String callbackId;

    JsCallback(JavaScriptInterface interfaze, String callbackId) {
        this.interfaze = interfaze;
        this.callbackId = callbackId;
    }

    @Override
    public final void onResult(String result) {
        interfaze.invokeJSCallback(callbackId, result);
    }
}
