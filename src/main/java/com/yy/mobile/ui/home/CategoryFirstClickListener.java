/*
 * Click handler for the first live item of a category row. It reports a "HomeLiveCategory" event,
 * opens that item's channel, then records a one-time event keyed by the category id.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.HiidoStatisticApi;

final class CategoryFirstClickListener implements View.OnClickListener {
    final HomePageAdapter adapter;

    final LiveCategoryInfo info;

    CategoryFirstClickListener(HomePageAdapter homePageAdapter, LiveCategoryInfo liveCategoryInfo) {
        this.adapter = homePageAdapter;
        this.info = liveCategoryInfo;
    }

    @Override
    public final void onClick(View view) {
        // The label joins the category id and the item position with an underscore; for example,
        // categoryId 3 and position 2 give "3_2".
        CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "HomeLiveCategory", this.info.categoryId + "_" + this.info.first.position);
        Navigator.toChannel(this.adapter.activity, this.info.first.sid, this.info.first.ssid, "10000");
        CoreManager.getCore(HiidoStatisticApi.class).reportEventOnce(CoreManager.getCore(IAuthCore.class).getUserId(), this.info.categoryId);
    }
}
