/*
 * Starts SharpGirlsActivity for a result, passing the first URI path segment as its "load_url"
 * extra.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.util.CollectionUtils;

import java.util.List;

final class SharpGirlsRunnable implements Runnable {

    final SharpGirlsRoute route;
    final RequestParams request;

    SharpGirlsRunnable(SharpGirlsRoute sharpgirlsroute, RequestParams requestparams) {
        route = sharpgirlsroute;
        request = requestparams;
    }

    public final void run() {
        List pathSegments = request.uri.getPathSegments();
        // Segment 0 is the whole wildcard match. If the emptiness check flags it, it is passed on
        // without decoding.
        String data = String.valueOf(pathSegments.get(0));
        if (!CollectionUtils.isEmpty(data)) {
            data = Uri.decode(data);
        }
        Activity context = request.activity;
        Intent intent = new Intent(context, SharpGirlsActivity.class);
        intent.putExtra("load_url", data);
        // The result comes back to request.activity's onActivityResult with request code 1.
        context.startActivityForResult(intent, 1);
    }
}
