/*
 * Click handler for a hot module. It opens the channel of the first item in the module's liveList
 * and records a one-time event keyed by the templateId.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.HotModule;
import com.garvato.core.live.gson.ModuleLiveItem;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.Collection;

final class TemplateClickListener implements View.OnClickListener {
    final HomePageAdapter adapter;

    final HotModule module;

    TemplateClickListener(HomePageAdapter homePageAdapter, HotModule hotModule) {
        this.adapter = homePageAdapter;
        this.module = hotModule;
    }

    @Override
    public final void onClick(View view) {
        // An empty liveList ends the click with no navigation and no report.
        if (CollectionUtils.isEmpty((Collection<?>) this.module.liveList)) {
            return;
        }
        // Only index 0 is used: a list of three items always opens the first one, and a null first
        // item skips both steps.
        ModuleLiveItem moduleLiveItem = this.module.liveList.get(0);
        if (moduleLiveItem != null) {
            Navigator.toChannel(this.adapter.activity, moduleLiveItem.sid, moduleLiveItem.ssid, "10000");
            CoreManager.getCore(HiidoStatisticApi.class).reportEventOnce(CoreManager.getCore(IAuthCore.class).getUserId(), this.module.templateId);
        }
    }
}
