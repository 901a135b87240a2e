/*
 * Returns the app version, read through AppVersionInfo from the application context singleton, to
 * scripts as a JSON-encoded value; the argument and callback are unused.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;

final class UserIdFunction implements ApiMethod {
    final DeviceBridge host;

    UserIdFunction(DeviceBridge deviceBridge) {
        host = deviceBridge;
    }

    @Override
    public final String invoke(String method, ResultCallback callback) {
        return JsonUtil.toJson(AppVersionInfo.of(AppContext.getInstance().getContext()).getVersion());
    }
}
