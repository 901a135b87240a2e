/*
 * Handles the Register method of the "Login" url, with ApiMathCode.Register. run posts a
 * RegisterRunnable for the request's activity to the UI thread. The request's data and URI are not
 * read.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

final class RegisterRouteHandler extends RequestParamsHolder {
    final LoginRouteProvider provider;

    RegisterRouteHandler(LoginRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getUrl() {
        return "Login";
    }

    @Override
    public final String getMethodName() {
        return "Register";
    }

    @Override
    public final ApiMathCode getCode() {
        return ApiMathCode.Register;
    }

    @Override
    public final void run() {
        final RequestParams request = getParams();
        request.activity.runOnUiThread(new RegisterRunnable(this, request));
    }
}
