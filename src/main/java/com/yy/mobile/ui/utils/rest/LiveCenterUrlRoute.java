package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

final class LiveCenterUrlRoute extends RequestParamsHolder {

    /**
     * Provider that created this route.
     */
    final LiveCenterRouteProvider provider;

    LiveCenterUrlRoute(LiveCenterRouteProvider livecenterrouteprovider) {
        provider = livecenterrouteprovider;
    }

    public final String getUrl() {
        return "LiveCenter";
    }

    public final String getMethodName() {
        return "Url/*";
    }

    public final ApiMathCode getCode() {
        return ApiMathCode.MENU_NEW_WEB;
    }

    public final void run() {
        RequestParams request = (RequestParams) getResult();
        Activity activity = request.activity;
        activity.runOnUiThread(new LiveCenterUrlRunnable(this, request));
    }
}
