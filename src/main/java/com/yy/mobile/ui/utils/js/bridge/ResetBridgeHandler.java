/*
 * Marks the bridge client as ready when the channel's bridgeClientHolder holds a WVJSBridgeClient,
 * then answers with the number 2.
 */
package com.yy.mobile.ui.utils.js.bridge;

final class ResetBridgeHandler implements ApiHandler {

    final ApiChannel channel;

    ResetBridgeHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        // Without a callback the call does nothing, not even the ready flag.
        if (null != callback) {
            if (channel.bridgeClientHolder.get() instanceof WVJSBridgeClient) {
                ((WVJSBridgeClient) channel.bridgeClientHolder.get()).setBridgeReady();
            }
            callback.onResponse(2);
        }
    }
}
