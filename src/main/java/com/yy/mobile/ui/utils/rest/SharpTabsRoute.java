package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

final class SharpTabsRoute extends RequestParamsHolder {

    final RestRouteProvider provider;

    SharpTabsRoute(RestRouteProvider restrouteprovider) {
        provider = restrouteprovider;
    }

    public final String getUrl() {
        return "1931";
    }

    public final String getMethodName() {
        return "Tabs/*";
    }

    public final ApiMathCode getCode() {
        return ApiMathCode.SharpTabs;
    }

    public final void run() {
        RequestParams request = (RequestParams) getResult();
        Activity activity = request.activity;
        activity.runOnUiThread(new SharpTabsRunnable(this, request, activity));
    }
}
