/*
 * Click handler for a home entry's more link. It reports a "HomeLiveMore" event whose label is the
 * entry's count, then routes the entry's url through RouteRegistry.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.rest.RouteRegistry;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.HiidoStatisticApi;

final class LiveMoreClickListener implements View.OnClickListener {
    final HomePageAdapter adapter;

    final HomeEntry entry;

    LiveMoreClickListener(HomePageAdapter homePageAdapter, HomeEntry homeEntry) {
        this.adapter = homePageAdapter;
        this.entry = homeEntry;
    }

    @Override
    public final void onClick(View view) {
        // Here the label is the count rather than an id; for example, a count of 8 gives the label
        // "8".
        CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "HomeLiveMore", String.valueOf(this.entry.count));
        RouteRegistry.getInstance().handleUri(this.adapter.activity, this.entry.url, null);
    }
}
