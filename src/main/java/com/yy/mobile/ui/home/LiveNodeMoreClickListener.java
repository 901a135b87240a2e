/*
 * Click handler for a recommend module's more link. It reports a "HomeLiveMore" event labelled
 * with the module id, then routes the module's actionUrl through RouteRegistry.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.rest.RouteRegistry;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.RecommendModule;
import com.garvato.core.stats.HiidoStatisticApi;

final class LiveNodeMoreClickListener implements View.OnClickListener {
    final HomePageAdapter adapter;

    final RecommendModule module;

    LiveNodeMoreClickListener(HomePageAdapter homePageAdapter, RecommendModule recommendModule) {
        this.adapter = homePageAdapter;
        this.module = recommendModule;
    }

    @Override
    public final void onClick(View view) {
        // The "HomeLiveMore" event name is shared with the follow-module and home-entry handlers,
        // so only the label tells these sources apart.
        CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "HomeLiveMore", "" + this.module.id);
        RouteRegistry.getInstance().handleUri(this.adapter.activity, this.module.actionUrl, null);
    }
}
