/*
 * Handles a script's navigation request: it parses the JSON parameter, reads its uri field (empty
 * when absent) and passes it, with the module's current activity, to the RouteRegistry singleton.
 * The result keeps its default code unless the activity is gone or parsing fails, in which case
 * the code becomes -1; the serialized result goes to the callback, when one exists, and is also
 * returned.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.RouteRegistry;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class GotoFunction implements ApiMethod {
    final UiModule owner;

    GotoFunction(UiModule uiModule) {
        owner = uiModule;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        ResultData result = new ResultData();
        try {
            JSONObject obj = new JSONObject(param);
            String uri = obj.optString("uri", "");
            Logger2.debug(this, "goto uri:" + param);
            // If the module was built without an activity, activityRef is null, and the exception
            // thrown here lands in the catch block, which also reports -1.
            Activity host = owner.activityRef.get();
            if (host != null) {
                RouteRegistry.getInstance().handleUri(host, uri, null);
            } else {
                Logger2.warn(this, "stop goto uri, invalid context.");
                result.code = -1;
            }
        } catch (Exception e) {
            Logger2.error(this, e);
            result.code = -1;
        }
        String resultString = JsonUtil.toJson(result);
        if (callback != null) {
            callback.onResult(resultString);
        }
        return resultString;
    }
}
