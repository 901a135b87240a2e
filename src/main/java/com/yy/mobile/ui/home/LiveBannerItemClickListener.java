/*
 * Click handler for a live item in a follow module. It opens the item's channel using its sid and
 * ssid, then records a one-time event keyed by the module id.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.FollowModule;
import com.garvato.core.live.gson.ModuleLiveItem;
import com.garvato.core.stats.HiidoStatisticApi;

final class LiveBannerItemClickListener implements View.OnClickListener {
    final HomePageAdapter adapter;

    final ModuleLiveItem item;

    final FollowModule module;

    LiveBannerItemClickListener(HomePageAdapter homePageAdapter, ModuleLiveItem moduleLiveItem, FollowModule followModule) {
        this.adapter = homePageAdapter;
        this.item = moduleLiveItem;
        this.module = followModule;
    }

    @Override
    public final void onClick(View view) {
        Navigator.toChannel(this.adapter.activity, this.item.sid, this.item.ssid, "10000");
        // The report follows navigation, so an exception from toChannel skips it.
        // LiveBannerClickListener runs the same two steps in the opposite order.
        CoreManager.getCore(HiidoStatisticApi.class).reportEventOnce(CoreManager.getCore(IAuthCore.class).getUserId(), this.module.id);
    }
}
