/*
 * Shows a native alert dialog described by the page's JSON (title, message, buttons) and reports
 * the pressed button through the callback. The first button becomes the positive one, answering
 * index 0 via PositiveClickListener, and the second the negative one, answering index 1 via
 * NegativeClickListener; a missing or empty message gets an immediate index -1 error reply
 * instead.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;
import android.app.AlertDialog;

import com.yy.mobile.util.log.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShowAlertHandler implements ApiHandler {
    final ApiChannel channel;
    final Activity activity;

    ShowAlertHandler(ApiChannel apiChannel, Activity activity) {
        channel = apiChannel;
        this.activity = activity;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        try {
            JSONObject json = (JSONObject) data;
            // optString with a default keeps title and message non-null when their keys are
            // absent.
            String title = json.optString("title", "");
            String message = json.optString("message", "");
            JSONArray buttons = json.optJSONArray("buttons");
            if (message.length() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title);
                builder.setMessage(message);
                if (buttons != null) {
                    // At most two buttons are used; ["OK","Cancel","Later"] gives count 2, so
                    // "Later" never appears.
                    int count = buttons.length() > 2 ? 2 : buttons.length();
                    for (int i = 0; i < count; i++) {
                        if (i == 0) {
                            builder.setPositiveButton(buttons.optString(i), new PositiveClickListener(
                                    this, callback));
                        } else {
                            builder.setNegativeButton(buttons.optString(i), new NegativeClickListener(
                                    this, callback));
                        }
                    }
                }
                // When buttons is absent or empty the dialog has no buttons, so no listener runs
                // and the callback is not answered from here.
                builder.create().show();
            } else {
                if (null != callback) {
                    JSONObject result = new JSONObject();
                    result.put("index", -1);
                    result.put("error", "Error: message and buttons is required.");
                    callback.onResponse(result);
                }
            }

        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }
}
