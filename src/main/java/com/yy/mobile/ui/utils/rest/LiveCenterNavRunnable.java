/*
 * Sends the user to MainActivity with a menu id taken from the URI, reusing any existing
 * MainActivity instance through CLEAR_TOP and SINGLE_TOP.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.util.log.Logger2;

final class LiveCenterNavRunnable implements Runnable {

    final LiveCenterNavRoute route;
    final RequestParams request;

    LiveCenterNavRunnable(LiveCenterNavRoute livecenternavroute, RequestParams requestparams) {
        route = livecenternavroute;
        request = requestparams;
    }

    public final void run() {
        // Segment 1 follows the fixed "Nav" segment: "/Nav/5" gives menuId 5. A non-integer
        // segment throws NumberFormatException before any intent is built.
        int menuId = Integer.valueOf((String) request.uri.getPathSegments().get(1));
        Activity context = request.activity;
        Logger2.d("devuser", "devuser, toMain menuid = "+menuId);
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Stored as an int extra, so the receiver has to read it with getIntExtra.
        intent.putExtra("MAIN_MENU_ID", menuId);
        context.startActivity(intent);
    }
}
