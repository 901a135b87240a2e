/*
 * Opens a URL taken from the page's JSON param in a browser, using the UiModule's current
 * activity. A missing url field becomes an empty string; for example, a param of {} passes "" to
 * Navigator.openBrowser. A missing activity sets code -1.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.app.Activity;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

final class GotoBrowserHandler implements ApiMethod {

    final UiModule owner;

    GotoBrowserHandler(final UiModule owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        Logger2.debug("jsdev", "invoke gotoBrowser");
        ResultData result = new ResultData();
        Activity context = owner.activityRef.get();
        if (context != null) {
            try {
                // param must be JSON object text. A null or non-object string throws JSONException
                // here.
                JSONObject json = new JSONObject(param);
                String url = json.optString("url", "");
                Navigator.openBrowser(context, url);
            } catch (JSONException e) {
                // Parse failures are only logged; result keeps its default code, so the page gets
                // the same reply as when the browser was opened.
                Logger2.i(this, "gotoBrowser error:" + e.getMessage());
            }
        } else {
            Logger2.i(this, "stop invoke popViewController,invalid context.");
            result.code = -1;
        }
        return JsonUtils.toJson(result);
    }

}
