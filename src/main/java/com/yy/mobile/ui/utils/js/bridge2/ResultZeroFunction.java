package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;

final class ResultZeroFunction implements ApiMethod {

    final DeviceBridge host;

    ResultZeroFunction(DeviceBridge deviceBridge) {
        host = deviceBridge;
    }

    @Override
    public final String invoke(String method, ResultCallback callback) {
        // Like the network state, the carrier code is turned into a string before encoding, so
        // scripts get a quoted value.
        return JsonUtil.toJson("" + DeviceBridge.getCarrier());
    }
}
