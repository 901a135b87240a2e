package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

final class LiveCenterNewRoute extends RequestParamsHolder {

    /**
     * Provider that created this route.
     */
    final LiveCenterRouteProvider provider;

    LiveCenterNewRoute(LiveCenterRouteProvider livecenterrouteprovider) {
        provider = livecenterrouteprovider;
    }

    public final String getUrl() {
        return "LiveCenter";
    }

    public final String getMethodName() {
        return "Nav/New/*";
    }

    public final ApiMathCode getCode() {
        return ApiMathCode.LiveCenterInner;
    }

    public final void run() {
        RequestParams request = (RequestParams) getResult();
        Activity activity = request.activity;
        activity.runOnUiThread(new LiveCenterNewRunnable(this, request));
    }
}
