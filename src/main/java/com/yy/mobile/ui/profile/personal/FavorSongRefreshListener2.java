/*
 * Pull-to-refresh handler for FavorSongFragment. With network it resets to page 1 with shouldClear
 * set, so the first page replaces the list; without network, the refresh header is closed after
 * 500 ms.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Handler;
import android.widget.ListView;

final class FavorSongRefreshListener2
  implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>
{
  final FavorSongFragment fragment;

  FavorSongRefreshListener2(FavorSongFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh()
  {
    // When checkNetToast returns false, no request is sent and only the delayed header close
    // happens.
    if (!this.fragment.checkNetToast())
    {
      new Handler().postDelayed(new FavorSongFragmentRefreshCompleteTask(this), 500L);
      this.fragment.checkNetToast();
      return;
    }
    this.fragment.shouldClear = true;
    this.fragment.mPageNo = 1;
    this.fragment.reqQuerySongFavor(this.fragment.mPageNo, this.fragment.mPageSize);
  }
}
