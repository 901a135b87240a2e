/*
 * Handles a tap on a recent-video row: reports a "ShenQuZPClick" event and opens the detail screen
 * with the tapped item, its position and the adapter's whole list.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.stats.StatisticApi;

import java.util.ArrayList;

/**
 * 最近视频条目点击
 */
final class RecentItemClickListener implements View.OnClickListener {
    final ShenquDetailMarshall marshall;
    final ShenquDetailAdapter2 adapter;
    /**
     * Adapter position captured when the row was bound, passed on as the index of the tapped item.
     */
    final int position;

    RecentItemClickListener(ShenquDetailAdapter2 adapter, ShenquDetailMarshall marshall, int position) {
        this.adapter = adapter;
        this.marshall = marshall;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CoreManager.getCore(StatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", "Recently");
        // The cast needs adapter.items to be an ArrayList, which holds for the list the adapter's
        // constructor creates.
        Navigator.toShenquDetail(adapter.context, this.marshall, this.position, (ArrayList<ShenquDetailMarshall>) adapter.items, "11002");
    }
}
