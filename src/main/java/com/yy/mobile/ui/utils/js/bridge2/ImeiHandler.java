/*
 * Returns the device IMEI from DeviceUtils, read with the application context and serialized by
 * JsonUtils. The param and callback are ignored, so the answer comes only through the return
 * value.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.app.AppConfig;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;

final class ImeiHandler implements ApiMethod {

    final DeviceBridge owner;

    ImeiHandler(final DeviceBridge owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        return JsonUtils.toJson(DeviceUtils.getImei(AppConfig.getInstance().getContext()));
    }

}
