/*
 * Answers a script query with the constant platform name "Android" as a JSON-encoded string,
 * ignoring its arguments and never calling the callback.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;

final class PlatformFunction implements ApiMethod {
    final DeviceBridge host;

    PlatformFunction(DeviceBridge deviceBridge) {
        host = deviceBridge;
    }

    @Override
    public final String invoke(String method, ResultCallback callback) {
        return JsonUtil.toJson("Android");
    }
}
