/*
 * Click handler for a follow module's more link. It reports a "HomeLiveMore" event for the current
 * user, labelled with the module id, then routes the module's actionUrl through RouteRegistry.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.rest.RouteRegistry;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.FollowModule;
import com.garvato.core.stats.HiidoStatisticApi;

final class LiveBannerMoreClickListener implements View.OnClickListener {
    final HomePageAdapter adapter;

    final FollowModule module;

    LiveBannerMoreClickListener(HomePageAdapter homePageAdapter, FollowModule followModule) {
        this.adapter = homePageAdapter;
        this.module = followModule;
    }

    @Override
    public final void onClick(View view) {
        CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "HomeLiveMore", "" + this.module.id);
        // Routing comes after reporting, so the event is recorded even when the route is not
        // handled.
        RouteRegistry.getInstance().handleUri(this.adapter.activity, this.module.actionUrl, null);
    }
}
