/*
 * Route for the "Channel" URL with method "Live/#/#", reporting JoinSubChannel; it shares its URL
 * with JoinChannelRoute and differs only in method pattern. Its run posts a JoinSubChannelRunnable
 * carrying the request URI and activity to the activity's UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

/**
 * 进入子频道路由：Channel/Live/频道ID/子频道ID
 */
final class JoinSubChannelRoute extends RequestParamsHolder {

    /**
     * Provider that created this route.
     */
    final ChannelRouteProvider provider;

    JoinSubChannelRoute(ChannelRouteProvider channelrouteprovider) {
        provider = channelrouteprovider;
    }

    public final String getUrl() {
        return "Channel";
    }

    public final String getMethodName() {
        return "Live/#/#";
    }

    public final ApiMathCode getCode() {
        return ApiMathCode.JoinSubChannel;
    }

    public final void run() {
        RequestParams request = (RequestParams) getResult();
        Activity activity = request.activity;
        Uri uri = request.uri;
        activity.runOnUiThread(new JoinSubChannelRunnable(this, uri, activity));
    }
}
