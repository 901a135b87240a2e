package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

final class ShenquDetailRouteHandler extends RequestParamsHolder {
    final ShenquRouteProvider provider;

    ShenquDetailRouteHandler(ShenquRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getUrl() {
        return "Shenqu";
    }

    @Override
    public final String getMethodName() {
        return "Detail/*/*";
    }

    @Override
    public final ApiMathCode getCode() {
        return ApiMathCode.SHENQU_DETAIL;
    }

    @Override
    public final void run() {
        RequestParams requestParams = getParams();
        Activity activity = requestParams.activity;
        Uri uri = requestParams.uri;
        // The cast requires data to be a Boolean. The runnable unboxes the flag, so it must also
        // be non-null.
        final Boolean isOpenNewPage = (Boolean) requestParams.data;

        activity.runOnUiThread(new ShenquDetailRunnable(this, uri, isOpenNewPage, activity));
    }
}
