/*
 * Click handler for a live item in a news module. It opens the item's channel using its sid and
 * ssid, then records a one-time event keyed by the module id.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.ModuleLiveItem;
import com.garvato.core.live.gson.NewsModule;
import com.garvato.core.stats.HiidoStatisticApi;

final class LiveCardAltClickListener implements View.OnClickListener {
    final HomePageAdapter adapter;

    final ModuleLiveItem item;

    final NewsModule module;

    LiveCardAltClickListener(HomePageAdapter homePageAdapter, ModuleLiveItem moduleLiveItem, NewsModule newsModule) {
        this.adapter = homePageAdapter;
        this.item = moduleLiveItem;
        this.module = newsModule;
    }

    @Override
    public final void onClick(View view) {
        Navigator.toChannel(this.adapter.activity, this.item.sid, this.item.ssid, "10000");
        // The steps and their order match LiveCardClickListener; an exception from toChannel skips
        // the report.
        CoreManager.getCore(HiidoStatisticApi.class).reportEventOnce(CoreManager.getCore(IAuthCore.class).getUserId(), this.module.id);
    }
}
