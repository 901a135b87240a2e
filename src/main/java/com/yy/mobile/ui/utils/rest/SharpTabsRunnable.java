/*
 * Opens SharpGirlsTabsActivity with a list of TabInfo parsed from a JSON array in the second URI
 * path segment. SharpHomeRunnable and SharpPhotosRunnable print the stack trace of an exception,
 * but here the exception is written through Logger2 and run returns.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.ui.sharpgirls.SharpGirlsTabsActivity;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.TabInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

final class SharpTabsRunnable implements Runnable {
    final SharpTabsRoute route;
    final RequestParams request;
    final Activity activity;

    SharpTabsRunnable(SharpTabsRoute sharptabsroute, RequestParams requestparams, Activity context) {
        route = sharptabsroute;
        request = requestparams;
        activity = context;
    }

    public final void run() {
        try {
            List pathSegments = request.uri.getPathSegments();
            String data = String.valueOf(pathSegments.get(1));
            if (CollectionUtils.isEmpty(data)) {
                Logger2.i(this, "devuser, url = NULL");
                return;
            }
            // Building a JSONArray first rejects text that is not a JSON array with a
            // JSONException, which is caught below. Its toString then gives parseList the array
            // serialised again.
            JSONArray jSONArray = new JSONArray(Uri.decode(data));
            // putParcelableArrayListExtra needs an ArrayList. If parseList returns another List
            // type, this cast throws ClassCastException, which is also caught below.
            ArrayList arrayList = (ArrayList) JsonParser.parseList(jSONArray.toString(),TabInfo.class);
            Intent intent = new Intent(activity, SharpGirlsTabsActivity.class);
            intent.putParcelableArrayListExtra("SHARP_TABS", arrayList);
            activity.startActivity(intent);
            return;
        } catch (Exception e) {
            Logger2.i(this, "devuser, GOTO_1931_TABS call e = " + e);
            return;
        }
    }
}
