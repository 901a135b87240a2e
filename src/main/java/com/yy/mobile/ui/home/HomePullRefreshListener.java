/*
 * Pull-to-refresh handler for the home list: it clears the new-info prompt, jumps to the first row
 * below the header and tells the live core service it is visible.
 */
package com.yy.mobile.ui.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.garvato.core.CoreManager;
import com.garvato.core.live.ILiveCoreService;

final class HomePullRefreshListener implements OnRefreshListener2<ListView> {

  final HomeFragment fragment;

  HomePullRefreshListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    fragment.hideNewInfoRefresh();
    fragment.mListView.getRefreshableView().setSelectionAfterHeaderView();
    CoreManager.getCore(ILiveCoreService.class).setVisible(true);
  }
}
