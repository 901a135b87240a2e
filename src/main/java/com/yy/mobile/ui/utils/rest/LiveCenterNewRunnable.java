/*
 * Opens OtherLiveContainerActivity for the live menu whose id is in the URI, but only when the
 * live core service returns info for that menu.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.home.OtherLiveContainerActivity;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.live.ILiveCoreService;
import com.garvato.core.live.gson.LiveTabInfo;

final class LiveCenterNewRunnable implements Runnable {

    final LiveCenterNewRoute route;
    final RequestParams request;

    LiveCenterNewRunnable(LiveCenterNewRoute livecenternewroute, RequestParams requestparams) {
        route = livecenternewroute;
        request = requestparams;
    }

    public final void run() {
        // Index 2 skips the fixed "Nav" and "New" segments: "/Nav/New/7" gives menuId 7. A
        // non-integer value throws before the lookup is made.
        int menuId = Integer.valueOf((String) request.uri.getPathSegments().get(2));
        // This lookup runs on the UI thread, because the route posts this runnable there.
        LiveTabInfo menuInfo = CoreManager.getCore(ILiveCoreService.class).getLiveMenu(menuId);
        if (menuInfo != null) {
            Activity context = request.activity;
            Intent intent = new Intent(context, OtherLiveContainerActivity.class);
            intent.putExtra("MENU_ID", menuId);
            intent.putExtra("MENU_INFO", menuInfo);
            context.startActivity(intent);
        } else {
            Logger2.i(this, "devuser, no menuinfo to help jump page");
        }
    }
}
