/*
 * Returns the Android device name from Build.DEVICE to a script as a JSON-encoded string, logging
 * it at debug level first; the arguments are ignored and the callback is never invoked.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.os.Build;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;
import com.yy.mobile.util.log.Logger2;

final class DeviceModelFunction implements ApiMethod {
    final DeviceBridge host;

    DeviceModelFunction(DeviceBridge deviceBridge) {
        host = deviceBridge;
    }

    @Override
    public final String invoke(String attributes, ResultCallback callback) {
        Logger2.debug(this, "wexley name=" + Build.DEVICE);
        return JsonUtil.toJson(Build.DEVICE);
    }
}
