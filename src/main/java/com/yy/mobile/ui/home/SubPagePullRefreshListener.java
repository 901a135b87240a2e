/*
 * Pull-down handler that logs the menu info, hides the new-info prompt, scrolls to the first row
 * below the header and reloads the first page, passing false.
 */
package com.yy.mobile.ui.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.yy.mobile.util.log.Logger2;

final class SubPagePullRefreshListener implements OnRefreshListener2<ListView> {

  final SubPageLiveFragment fragment;

  SubPagePullRefreshListener(SubPageLiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    Logger2.debug(this, "devtwo, onPullDownToRefresh menuInfo = " + fragment.mMenuInfo);

    fragment.hideNewInfoRefresh();
    fragment.mListView.getRefreshableView().setSelectionAfterHeaderView();
    fragment.loadFirstPage(false);
  }
}
