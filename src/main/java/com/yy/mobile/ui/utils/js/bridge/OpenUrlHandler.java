/*
 * Opens the URL carried in the page's JSON data in a browser via Navigator.openBrowser, using the
 * activity given at construction; the callback is never answered.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class OpenUrlHandler implements ApiHandler {

    final ApiChannel channel;
    final Activity activity;

    OpenUrlHandler(ApiChannel apiChannel, Activity activity) {
        channel = apiChannel;
        this.activity = activity;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        try {
            JSONObject jo = (JSONObject) data;
            // getString throws JSONException when url is missing, and data that is not a
            // JSONObject throws ClassCastException; both are only logged and nothing opens.
            String url = jo.getString("url");
            Navigator.openBrowser(activity, url);
        } catch (Exception e) {
            Logger2.error(this, e);
        }

    }
}
