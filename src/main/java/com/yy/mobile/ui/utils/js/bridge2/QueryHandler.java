/*
 * Serves MobileActModule's "query" method by parsing the JSON parameter and reading moduleId and
 * max, both defaulting to 0. For module 1 with max 1 or 2, it returns the matching static helper's
 * result. Every other combination is logged at debug level and, like a parse failure, falls
 * through to a result built from byte 0 and serialized as JSON, so the caller always receives a
 * non-empty string.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.duowan.mobile.utils.DebugLog;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;

import org.json.JSONObject;

final class QueryHandler implements ApiMethod {
    final MobileActModule module;

    QueryHandler(MobileActModule mobileActModule) {
        module = mobileActModule;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {

        try {
            JSONObject obj = new JSONObject(param);
            int moduleId = obj.optInt("moduleId", 0);
            int max = obj.optInt("max", 0);

            // Example: {"moduleId":1,"max":3} reaches the inner else branch, logs "un handle max
            // 3" and returns the default result.
            if (moduleId == 1) {
                if (max == 1) {
                    MobileActModule mobileActModule = module;
                    return MobileActModule.queryMaxOne();
                } else if (max == 2) {
                    MobileActModule mobileActModule2 = module;
                    return MobileActModule.queryMaxTwo();
                } else {
                    DebugLog.d(this, "un handle max " + max + " in channel module, drop it.");
                }
            } else {
                DebugLog.d(this, "un handle module " + moduleId + ", drop it.");
            }

        } catch (Exception e) {
            DebugLog.error(this, e);
        }
        return JsonUtil.toJson(new ResultData((byte) 0));
    }
}
