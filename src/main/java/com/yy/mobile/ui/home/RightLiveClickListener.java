/*
 * Click handler for the right cell of a live grid row: it reports the click for statistics, then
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

final class RightLiveClickListener implements View.OnClickListener {

  final LiveGridAdapter adapter;
  final LiveRowPair row;

  RightLiveClickListener(LiveGridAdapter adapter, LiveRowPair row) {
    this.adapter = adapter;
    this.row = row;
  }

  @Override
  public final void onClick(View v) {
    // Header info is read at click time; the adapter binds this handler only when the row has a
    // right item, so row.right is non-null.
    LiveTabInfo info = adapter.headerInfo;
    CoreManager.getCore(HiidoStatisticApi.class).reportLiveClick(
      CoreManager.getCore(IAuthCore.class).getUserId(), info.id);
    LiveInfo liveInfo = row.right;
    Navigator.toChannel(adapter.context, liveInfo.sid, liveInfo.ssid, "10000");
  }
}
