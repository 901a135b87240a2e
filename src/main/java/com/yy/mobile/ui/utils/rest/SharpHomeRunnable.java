/*
 * Opens SharpGirlsHomeActivity with the decoded second URI path segment as "SHARP_HOME_URL". Any
 * exception while reading the URI or starting the activity is caught and printed, so a malformed
 * request leaves the current screen as it is.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.ui.sharpgirls.SharpGirlsHomeActivity;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.List;

final class SharpHomeRunnable implements Runnable {

    final SharpHomeRoute route;
    final RequestParams request;
    /**
     * The same object as request.activity, passed in separately by the route.
     */
    final Activity activity;

    SharpHomeRunnable(SharpHomeRoute sharphomeroute, RequestParams requestparams, Activity context) {
        route = sharphomeroute;
        request = requestparams;
        activity = context;
    }

    public final void run() {
        try {
            List pathSegments = request.uri.getPathSegments();
            // Segment 1 follows the fixed "Girl" segment; a URI with only one segment throws
            // IndexOutOfBoundsException, which is caught below.
            String data = String.valueOf(pathSegments.get(1));
            if (!CollectionUtils.isEmpty(data)) {
                data = Uri.decode(data);
                Intent intent = new Intent(activity, SharpGirlsHomeActivity.class);
                intent.putExtra("SHARP_HOME_URL", data);
                activity.startActivity(intent);
                return;
            } else {
                Logger2.i(this, "devuser, goto1931GirlsHome url is NULL");
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
