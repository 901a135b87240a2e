/*
 * Handles the PersonalCenter route with method "*". It reads a user id from the URI's first path
 * segment and passes it, with the activity, to a PersonalCenterRunnable on the UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

final class PersonalCenterRouteHandler extends RequestParamsHolder {
    final PersonalCenterRouteProvider provider;

    PersonalCenterRouteHandler(PersonalCenterRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getUrl() {
        return "PersonalCenter";
    }

    @Override
    public final String getMethodName() {
        return "*";
    }

    @Override
    public final ApiMathCode getCode() {
        return ApiMathCode.Personal_Center;
    }

    @Override
    public final void run() {
        RequestParams requestParams = getParams();
        Activity activity = requestParams.activity;
        // For example, a first segment "123" gives uid 123. get(0) throws when the URI has no path
        // segment, and Long.valueOf throws NumberFormatException on a non-numeric one.
        long uid = Long.valueOf(requestParams.uri.getPathSegments().get(0));

        requestParams.activity.runOnUiThread(new PersonalCenterRunnable(this, uid, activity));
    }
}
