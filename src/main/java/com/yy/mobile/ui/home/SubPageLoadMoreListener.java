/*
 * Load-more callback for the sub page list: it requests lives for the menu's data codes at the
 * fragment's current page number.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.widget.LoadMoreCallback;
import com.garvato.core.CoreManager;
import com.garvato.core.live.ILiveCoreService;

final class SubPageLoadMoreListener implements LoadMoreCallback {

  final SubPageLiveFragment fragment;

  SubPageLoadMoreListener(SubPageLiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onLoadMore() {
    ILiveCoreService liveCore = CoreManager.getCore(ILiveCoreService.class);
    liveCore.reportLive(fragment.mMenuInfo.dataCode, fragment.mMenuInfo.subDataCode,
      fragment.pageNo);
  }

  /**
   * Loading more stops once the fragment has marked its last page.
   */
  @Override
  public final boolean canLoadMore() {
    return !fragment.isLastPage;
  }
}
