/*
 * Turns a response into a page-finished notification by posting a NotifyPageFinishedTask onto the
 * channel's mHandler, so clients hear of it on that handler's thread; failures are dropped.
 */
package com.yy.mobile.ui.utils.js.bridge;

final class JsCallbackAdapter implements ResponseCallback {

    final ApiChannel channel;

    JsCallbackAdapter(ApiChannel chan) {
        channel = chan;
    }

    @Override
    public final void onResponse(Object returnValue) {
        channel.mHandler.post(new NotifyPageFinishedTask(this, returnValue));
    }

    @Override
    public final void onFailure(String error, String message) {
    }
}
