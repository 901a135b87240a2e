/*
 * Handles a click on the alert dialog's first, negative button: it sends the script callback a
 * JSON object with index 0 and an empty error, then dismisses the dialog. If building that object
 * throws, it logs the error, sets the shared result's code to -1 and sends the serialized result
 * instead.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.content.DialogInterface;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class AlertButtonListener implements android.content.DialogInterface.OnClickListener {
    final ResultData result;
    final UiModule owner;
    final ResultCallback callback;

    AlertButtonListener(UiModule uiModule, ResultCallback callback2, ResultData resultData) {
        owner = uiModule;
        callback = callback2;
        result = resultData;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            JSONObject resObj = new JSONObject();
            resObj.put("index", 0);
            resObj.put("error", "");
            if (callback != null) {
                // quote() escapes and wraps the text, so the script receives a JSON string literal
                // rather than an object.
                callback.onResult(JSONObject.quote(resObj.toString()));
            }

        } catch (Exception e) {
            Logger2.error(this, e);
            result.code = -1;
            if (callback != null) {
                callback.onResult(JsonUtil.toJson(result));
            }
        }
        // Dismissal runs on both the success and the failure path.
        dialogInterface.dismiss();
    }
}
