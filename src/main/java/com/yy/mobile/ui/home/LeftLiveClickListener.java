/*
 * Click handler for the left cell of a live grid row: it reports the click for statistics, then
 * opens that live's channel.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.LiveInfo;
import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.core.stats.HiidoStatisticApi;

final class LeftLiveClickListener implements View.OnClickListener {

  final LiveGridAdapter adapter;
  final LiveRowPair row;

  LeftLiveClickListener(LiveGridAdapter adapter, LiveRowPair row) {
    this.adapter = adapter;
    this.row = row;
  }

  @Override
  public final void onClick(View v) {
    // Header info is read at click time, so setHeaderInfo must have run before any click or
    // info.id fails on null.
    LiveTabInfo info = adapter.headerInfo;
    CoreManager.getCore(HiidoStatisticApi.class).reportLiveClick(
      CoreManager.getCore(IAuthCore.class).getUserId(), info.id);
    LiveInfo liveInfo = row.left;
    Navigator.toChannel(adapter.context, liveInfo.sid, liveInfo.ssid, "10000");
  }
}
