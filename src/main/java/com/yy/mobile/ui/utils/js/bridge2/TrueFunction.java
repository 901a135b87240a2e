/*
 * Answers a script query with the string "true" JSON-encoded, so the script gets a quoted string
 * rather than a boolean; the arguments and callback are ignored.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;

final class TrueFunction implements ApiMethod {
    final DeviceBridge host;

    TrueFunction(DeviceBridge deviceBridge) {
        host = deviceBridge;
    }

    @Override
    public final String invoke(String attributes, ResultCallback callback) {
        return JsonUtil.toJson("true");
    }
}
