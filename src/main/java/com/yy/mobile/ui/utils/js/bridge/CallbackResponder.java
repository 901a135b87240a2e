/*
 * Sends a reply to one JavaScript call. The reply carries that call's callbackId as responseId, so
 * the JavaScript side can match it to its waiting callback.
 */
package com.yy.mobile.ui.utils.js.bridge;

import org.json.JSONException;
import org.json.JSONObject;

final class CallbackResponder implements ResponseCallback {

    final WVJSBridgeClient client;
    final String callbackId;

    CallbackResponder(WVJSBridgeClient wvJSBridgeClient, String callbackId) {
        client = wvJSBridgeClient;
        this.callbackId = callbackId;
    }

    @Override
    public final void onResponse(Object responseData) {
        try {
            // {responseData=Object, responseId=String}
            JSONObject message = new JSONObject();
            // The reply shape is {responseId, responseData}. sendMessage queues it until the first
            // page finishes, and after that sends it at once.
            message.put("responseId", callbackId);
            message.put("responseData", responseData);
            client.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure(String callbackId, String handlerName) {
    }

}
