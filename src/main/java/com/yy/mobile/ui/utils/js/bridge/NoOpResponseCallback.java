/*
 * Takes the callback's place when a JavaScript call has no callbackId, so handlers can reply
 * without null checks; such replies are dropped.
 */
package com.yy.mobile.ui.utils.js.bridge;

final class NoOpResponseCallback implements ResponseCallback {

    final WVJSBridgeClient client;

    NoOpResponseCallback(WVJSBridgeClient wvJSBridgeClient) {
        client = wvJSBridgeClient;
    }

    @Override
    public final void onResponse(Object responseData) {
    }

    @Override
    public final void onFailure(String callbackId, String handlerName) {
    }

}
