package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

final class WebRouteHandler extends RequestParamsHolder {
    final WebRouteProvider provider;

    WebRouteHandler(WebRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getUrl() {
        return "Web";
    }

    @Override
    public final String getMethodName() {
        // Matches a numeric features segment followed by the target URL segment.
        return "Features/#/Url/*";
    }

    @Override
    public final ApiMathCode getCode() {
        return ApiMathCode.GoWebInNewWindow;
    }

    @Override
    public final void run() {
        RequestParams requestParams = getParams();
        Activity activity = requestParams.activity;
        Uri uri = requestParams.uri;

        // The URL is handled on the UI thread because it opens a new window.
        activity.runOnUiThread(new OpenDecodedUrlRunnable(this, uri, activity));
    }
}
