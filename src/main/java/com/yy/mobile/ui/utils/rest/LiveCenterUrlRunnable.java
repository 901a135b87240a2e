/*
 * Opens a web page whose address is carried, encoded, in the second URI path segment.
 */
package com.yy.mobile.ui.utils.rest;

import android.net.Uri;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

final class LiveCenterUrlRunnable implements Runnable {
    final LiveCenterUrlRoute route;
    final RequestParams request;

    LiveCenterUrlRunnable(LiveCenterUrlRoute livecenterurlroute, RequestParams requestparams) {
        route = livecenterurlroute;
        request = requestparams;
    }

    public final void run() {
        // Segment 1 follows the fixed "Url" segment and holds the whole address.
        String data = (String) request.uri.getPathSegments().get(1);
        if (!CollectionUtils.isEmpty(data)) {
            // getPathSegments already returns decoded segments, so this removes one more layer: a
            // raw "a%252Fb" arrives here as "a%2Fb" and becomes "a/b".
            data = Uri.decode(data);
            Navigator.toWebPage(request.activity, data);
        } else {
            Logger2.i(this, "devuser, jumpNewWeb url is NULL");
        }
    }
}
