/*
 * Runs on the UI thread after a Login route and chooses the screen from the request data. A
 * Boolean true shows an ActionSheetDialog built with a ThirdPartyAuthHelper over the request's
 * activity. Anything else, including null, opens the login screen through Navigator.
 */
package com.yy.mobile.ui.utils.rest;

import android.content.Context;

import com.yy.mobile.ui.login.ThirdPartyAuthHelper;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.widget.dialog.ActionSheetDialog;

final class LoginResultRunnable implements Runnable {
    final LoginRouteHandler handler;
    final Object result;
    final RequestParams request;

    LoginResultRunnable(LoginRouteHandler handler, Object result, RequestParams request) {
        this.handler = handler;
        this.result = result;
        this.request = request;
    }

    @Override
    public final void run() {
        // The instanceof test already rejects null. A non-Boolean value such as a String falls
        // through to the login screen.
        if (result != null && result instanceof Boolean && (Boolean) result) {
            LoginRouteProvider provider = handler.provider;
            new ActionSheetDialog(request.activity, new ThirdPartyAuthHelper(request.activity)).show();

        } else{
            Navigator.toLogin((Context) request.activity);
        }
    }
}
