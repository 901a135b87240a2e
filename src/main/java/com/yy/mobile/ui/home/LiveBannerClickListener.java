/*
 * Click handler for a live item in a follow module. It records a one-time event keyed by the
 * module id, then opens the item's channel using its sid and ssid.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.FollowModule;
import com.garvato.core.live.gson.ModuleLiveItem;
import com.garvato.core.stats.HiidoStatisticApi;

final class LiveBannerClickListener implements View.OnClickListener {
    final HomePageAdapter adapter;

    final FollowModule module;

    final ModuleLiveItem item;

    LiveBannerClickListener(HomePageAdapter homePageAdapter, FollowModule followModule, ModuleLiveItem moduleLiveItem) {
        this.adapter = homePageAdapter;
        this.module = followModule;
        this.item = moduleLiveItem;
    }

    @Override
    public final void onClick(View view) {
        // Reporting runs before navigation here, the reverse of LiveBannerItemClickListener, so
        // the event is already recorded if toChannel throws.
        CoreManager.getCore(HiidoStatisticApi.class).reportEventOnce(CoreManager.getCore(IAuthCore.class).getUserId(), this.module.id);
        Navigator.toChannel(this.adapter.activity, this.item.sid, this.item.ssid, "10000");
    }
}
