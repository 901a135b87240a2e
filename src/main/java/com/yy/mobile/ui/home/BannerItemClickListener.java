/*
 * Item click handler for the banner gallery. It looks up the BannerInfo at the clicked position,
 * routes that banner's actionUrl through RouteRegistry, and reports a "BannerClick" event for the
 * current user.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.utils.rest.RouteRegistry;
import com.yy.mobile.ui.widget.SimpleImageGallery;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.BannerInfo;
import com.garvato.core.stats.HiidoStatisticApi;

final class BannerItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageAdapter adapter;

    BannerItemClickListener(HomePageAdapter homePageAdapter) {
        this.adapter = homePageAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The cast requires this listener to be attached to a SimpleImageGallery; any other
        // AdapterView throws ClassCastException.
        BannerInfo bannerInfo = ((SimpleImageGallery) adapterView).getItem(i);
        // A null item skips both navigation and reporting.
        if (bannerInfo != null) {
            RouteRegistry.getInstance().handleUri(this.adapter.activity, bannerInfo.actionUrl, null);
            CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "BannerClick", String.valueOf(bannerInfo.id));
        }
    }
}
