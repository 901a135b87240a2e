/*
 * Route for the "Channel" URL with method "#", reporting JoinChannel. Its run pulls the activity
 * and URI out of the holder's RequestParams and posts a JoinChannelRunnable carrying both onto the
 * activity's UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

/**
 * 进入频道路由：Channel/频道ID
 */
final class JoinChannelRoute extends RequestParamsHolder {

    final ChannelRouteProvider provider;

    JoinChannelRoute(ChannelRouteProvider channelrouteprovider) {
        provider = channelrouteprovider;
    }

    public final String getUrl() {
        return "Channel";
    }

    public final String getMethodName() {
        return "#";
    }

    public final ApiMathCode getCode() {
        return ApiMathCode.JoinChannel;
    }

    public final void run() {
        RequestParams request = (RequestParams) getResult();
        Activity activity = request.activity;
        Uri uri = request.uri;
        // The URI and activity are handed over directly, so the runnable needs no access to the
        // holder.
        activity.runOnUiThread(new JoinChannelRunnable(this, uri, activity));
    }
}
