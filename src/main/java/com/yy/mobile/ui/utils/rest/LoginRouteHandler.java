/*
 * Handles the Login route, identified by url "Login", method "Login" and ApiMathCode.Login. run
 * takes the stored params and passes the request data, named isJoinChannel here, to a
 * LoginResultRunnable.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

final class LoginRouteHandler extends RequestParamsHolder {
    final LoginRouteProvider provider;

    LoginRouteHandler(LoginRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getUrl() {
        return "Login";
    }

    @Override
    public final String getMethodName() {
        return "Login";
    }

    @Override
    public final ApiMathCode getCode() {
        return ApiMathCode.Login;
    }

    @Override
    public final void run() {
        RequestParams requestParams = getParams();
        final Object isJoinChannel = requestParams.data;
        final RequestParams request = requestParams;

        // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
        // posts it to that thread.
        request.activity.runOnUiThread(new LoginResultRunnable(this, isJoinChannel, request));
    }
}
