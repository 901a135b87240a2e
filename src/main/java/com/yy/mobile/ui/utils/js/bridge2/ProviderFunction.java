/*
 * Exposes the carrier name to scripts through the ApiMethod interface by delegating to a static
 * DeviceBridge lookup; unlike the network-state function, it passes the value to the encoder
 * directly instead of appending it to an empty string.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;

final class ProviderFunction implements ApiMethod {

    final DeviceBridge host;

    ProviderFunction(DeviceBridge deviceBridge) {
        host = deviceBridge;
    }

    @Override
    public final String invoke(String attributes, ResultCallback callback) {
        // Returns whatever DeviceBridge.getCarrierName() gives, JSON-encoded; arguments and callback
        // are ignored.
        return JsonUtil.toJson(DeviceBridge.getCarrierName());
    }
}
