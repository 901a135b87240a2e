/*
 * Route for the "IM" URL with method "Message", reporting IM_MESSAGE. Its run takes the
 * RequestParams from the holder and posts an ImMessageRunnable, which carries that same request,
 * onto the request activity's UI thread, where the chat navigation happens.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;

/**
 * IM跳转路由
 */
final class ImMessageRoute extends RequestParamsHolder {

    final ImRouteProvider provider;
    
    ImMessageRoute(ImRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getUrl() {
        return "IM";
    }

    @Override
    public final String getMethodName() {
        return "Message";
    }

    @Override
    public final ApiMathCode getCode() {
        return ApiMathCode.IM_MESSAGE;
    }

    @Override
    public final void run() {
        RequestParams request = (RequestParams) getResult();
        final Activity context = request.activity;
        // runOnUiThread runs the task at once when called on the UI thread, and otherwise queues
        // it there.
        context.runOnUiThread(new ImMessageRunnable(this, request)); 
    }

}
