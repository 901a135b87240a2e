/*
 * Shows a toast requested by a script, taking its text from msg, which is empty when absent. The
 * serialized result, with code -1 if parsing fails, goes to the callback when one exists and is
 * also returned.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.app.Activity;
import android.widget.Toast;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class ToastFunction implements ApiMethod {
    final UiModule owner;

    ToastFunction(UiModule uiModule) {
        owner = uiModule;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        ResultData result = new ResultData();
        // When the module holds no activity reference, the toast is skipped and the default result
        // is still reported.
        if (owner.activityRef != null) {
            Activity host = owner.activityRef.get();
            try {
                JSONObject param2 = new JSONObject(param);
                String msg = param2.optString("msg", "");
                // optInt defaults to 1, so an omitted duration gives LENGTH_LONG; duration 0 or 2
                // gives LENGTH_SHORT.
                boolean lengthLong = param2.optInt("duration", 1) == 1;
                if (host != null) {
                    // A cleared activity skips the toast without an error.
                    Toast.makeText(host, msg, lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Logger2.error(this, e);
                result.code = -1;
            }
        }
        String resultString = JsonUtil.toJson(result);
        if (callback != null) {
            callback.onResult(resultString);
        }
        return resultString;
    }
}
