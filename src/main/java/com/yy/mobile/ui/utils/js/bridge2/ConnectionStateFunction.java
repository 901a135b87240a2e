/*
 * Answers a script query for network status by appending DeviceBridge.getNetworkStatus() to an
 * empty string before JSON-encoding it, so the script receives a quoted string; the method name
 * and callback are unused.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;

final class ConnectionStateFunction implements ApiMethod {

    final DeviceBridge host;

    ConnectionStateFunction(DeviceBridge deviceBridge) {
        host = deviceBridge;
    }

    @Override
    public final String invoke(String method, ResultCallback callback) {
        return JsonUtil.toJson("" + DeviceBridge.getNetworkStatus());
    }
}
