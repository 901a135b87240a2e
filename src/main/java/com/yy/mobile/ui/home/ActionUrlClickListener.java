/*
 * Click handler that hands the hot module's actionUrl to the shared RouteRegistry. It resolves the
 * route against the adapter's activity and passes null as the third argument.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.rest.RouteRegistry;
import com.garvato.core.live.gson.HotModule;

final class ActionUrlClickListener implements View.OnClickListener {
    final HomePageAdapter adapter;

    final HotModule module;

    ActionUrlClickListener(HomePageAdapter homePageAdapter, HotModule hotModule) {
        this.adapter = homePageAdapter;
        this.module = hotModule;
    }

    @Override
    public final void onClick(View view) {
        RouteRegistry.getInstance().handleUri(this.adapter.activity, this.module.actionUrl, null);
    }
}
