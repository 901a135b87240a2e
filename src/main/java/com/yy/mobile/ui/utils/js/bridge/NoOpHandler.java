/*
 * Takes a bridge call and returns at once; neither data nor callback is used, so the caller gets
 * no reply.
 */
package com.yy.mobile.ui.utils.js.bridge;

final class NoOpHandler implements ApiHandler {

    final ApiChannel channel;

    NoOpHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
    }
}
