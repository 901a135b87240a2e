/*
 * Opens SMSCodeRegistrationActivity from the request's activity with an explicit Intent. Because
 * the context is an Activity, startActivity needs no new-task flag.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.accounts.SMSCodeRegistrationActivity;
import com.yy.mobile.ui.utils.rest.request.RequestParams;

final class RegisterRunnable implements Runnable {
    final RegisterRouteHandler handler;
    final RequestParams request;

    RegisterRunnable(RegisterRouteHandler handler, RequestParams request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public final void run() {
        Activity ctx = request.activity;
        ctx.startActivity(new Intent(ctx, SMSCodeRegistrationActivity.class));
    }
}
