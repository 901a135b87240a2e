/*
 * Handles Shenqu method "Tab" with ApiMathCode.SHENQU_TAB. run posts a ShenquTabRunnable holding
 * the whole request to the activity's UI thread. The URI and the data are not read.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

final class ShenquTabRouteHandler extends RequestParamsHolder {
    final ShenquRouteProvider provider;

    ShenquTabRouteHandler(ShenquRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getUrl() {
        return "Shenqu";
    }

    @Override
    public final String getMethodName() {
        return "Tab";
    }

    @Override
    public final ApiMathCode getCode() {
        return ApiMathCode.SHENQU_TAB;
    }

    @Override
    public final void run() {
        final RequestParams requestParams = getParams();
        requestParams.activity.runOnUiThread(new ShenquTabRunnable(this, requestParams));
    }
}
