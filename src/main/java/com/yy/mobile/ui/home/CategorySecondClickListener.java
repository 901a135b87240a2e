/*
 * Click handler for the second live item of a category row. It reports a "HomeLiveCategory" event,
 * opens that item's channel, then records a one-time event keyed by the category id.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.HiidoStatisticApi;

final class CategorySecondClickListener implements View.OnClickListener {
    final HomePageAdapter adapter;

    final LiveCategoryInfo info;

    CategorySecondClickListener(HomePageAdapter homePageAdapter, LiveCategoryInfo liveCategoryInfo) {
        this.adapter = homePageAdapter;
        this.info = liveCategoryInfo;
    }

    @Override
    public final void onClick(View view) {
        // The label joins the category id and the second item's position with an underscore; for
        // example, categoryId 3 and position 5 give "3_5".
        CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "HomeLiveCategory", this.info.categoryId + "_" + this.info.second.position);
        Navigator.toChannel(this.adapter.activity, this.info.second.sid, this.info.second.ssid, "10000");
        CoreManager.getCore(HiidoStatisticApi.class).reportEventOnce(CoreManager.getCore(IAuthCore.class).getUserId(), this.info.categoryId);
    }
}
