/*
 * Answers the page's app-version query with the installed package's version name. The name is read
 * through the application context and serialized by JsonUtils; param and callback are ignored, and
 * the answer is returned synchronously.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.app.AppConfig;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;

final class AppVersionHandler implements ApiMethod {

    final DeviceBridge owner;

    AppVersionHandler(final DeviceBridge owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        return JsonUtils.toJson(VersionUtil.getLocalVersion(AppConfig.getInstance().getContext()).getVersionName());
    }

}
