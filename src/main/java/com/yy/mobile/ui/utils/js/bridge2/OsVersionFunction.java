/*
 * Returns the Android release version from Build.VERSION.RELEASE to a script as a JSON-encoded
 * string; the method argument and callback are not used.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.os.Build;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;

final class OsVersionFunction implements ApiMethod {
    final DeviceBridge host;

    OsVersionFunction(DeviceBridge deviceBridge) {
        host = deviceBridge;
    }

    @Override
    public final String invoke(String method, ResultCallback callback) {
        return JsonUtil.toJson(Build.VERSION.RELEASE);
    }
}
