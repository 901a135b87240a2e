/*
 * Calls Navigator.toMainTab with the request's activity and R.id.shenqu_radio_btn, so the target
 * tab is chosen by that view id.
 */
package com.yy.mobile.ui.utils.rest;

import com.duowan.mobile.R;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.utils.rest.request.RequestParams;

final class ShenquTabRunnable implements Runnable {
    final ShenquTabRouteHandler handler;
    final RequestParams request;

    ShenquTabRunnable(ShenquTabRouteHandler handler, RequestParams request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public final void run() {
        Navigator.toMainTab(request.activity, R.id.shenqu_radio_btn);
    }
}
