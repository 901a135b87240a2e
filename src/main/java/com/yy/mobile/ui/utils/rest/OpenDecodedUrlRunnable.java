/*
 * Opens a web page whose address is the fourth URI path segment, decoded once more, after the
 * second segment has passed an integer parse.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.CollectionUtils;

import java.util.List;

final class OpenDecodedUrlRunnable implements Runnable {
    /**
     * Handler that created this runnable.
     */
    final WebRouteHandler owner;
    final Uri uri;
    final Activity activity;

    OpenDecodedUrlRunnable(WebRouteHandler webrouteprovider, Uri uri, Activity context) {
        this.owner = webrouteprovider;
        this.uri = uri;
        this.activity = context;
    }

    public final void run() {
        List pathSegments = uri.getPathSegments();
        // 第二段须为数字，否则抛出异常
        Integer.valueOf((String) pathSegments.get(1)).intValue();
        // Unlike LiveCenterUrlRunnable, an empty segment is still passed on to toWebPage, just
        // without decoding.
        String data = String.valueOf(pathSegments.get(3));
        if (!CollectionUtils.isEmpty(data)) {
            data = Uri.decode(data);
        }
        Navigator.toWebPage(activity, data);
    }
}
