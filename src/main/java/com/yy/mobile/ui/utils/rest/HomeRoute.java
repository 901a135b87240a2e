/*
 * Matches the "1931" URL with the "Home" method name and reports the SharpGirlsMain code. When
 * run, it reads the activity from the holder's RequestParams and posts a HomeRouteRunnable to that
 * activity's UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

/**
 * 首页跳转路由：1931/Home
 */
final class HomeRoute extends RequestParamsHolder {

    /**
     * Provider that built this route through its getTasks call.
     */
    final RestRouteProvider provider;

    HomeRoute(RestRouteProvider restrouteprovider) {
        provider = restrouteprovider;
    }

    public final String getUrl() {
        return "1931";
    }

    public final String getMethodName() {
        return "Home";
    }

    public final ApiMathCode getCode() {
        return ApiMathCode.SharpGirlsMain;
    }

    public final void run() {
        RequestParams request = (RequestParams) getResult();
        Activity activity = request.activity;
        activity.runOnUiThread(new HomeRouteRunnable(this));
    }
}
