package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

final class SharpPhotosRoute extends RequestParamsHolder {

    /**
     * Provider that created this route.
     */
    final RestRouteProvider provider;

    SharpPhotosRoute(RestRouteProvider restrouteprovider) {
        provider = restrouteprovider;
    }

    public final String getUrl() {
        return "1931";
    }

    public final String getMethodName() {
        return "PhotoView/*";
    }

    public final ApiMathCode getCode() {
        return ApiMathCode.SharpPhotos;
    }

    public final void run() {
        RequestParams request = (RequestParams) getResult();
        Activity activity = request.activity;
        activity.runOnUiThread(new SharpPhotosRunnable(this, request, activity));
    }
}
