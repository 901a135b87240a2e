/*
 * Dialog button handler that reports a confirm click to the page and then dismisses the dialog. On
 * success the callback gets an object with index 1 and an empty error. If building or sending that
 * fails, the ResultData shared with the caller gets code -1 and is sent instead.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.content.DialogInterface;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    final UiModule owner;
    final ResultCallback callback;
    final ResultData result;

    ConfirmClickListener(final UiModule owner, final ResultCallback callback, final ResultData result) {
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            JSONObject json = new JSONObject();
            json.put("index", 1);
            json.put("error", "");
            if (callback != null) {
                // JSONObject.quote wraps the object's text as a JSON string literal, so the page
                // receives a string holding the object text rather than the object itself.
                callback.onResult(JSONObject.quote(json.toString()));
            }
        } catch (Exception e) {
            Logger2.error(this, e);
            result.code = -1;
            if (callback != null) {
                callback.onResult(JsonUtils.toJson(result));
            }
        }
        // Runs after both branches, so the dialog closes even when reporting the click failed or
        // no callback was given.
        dialog.dismiss();
    }

}
