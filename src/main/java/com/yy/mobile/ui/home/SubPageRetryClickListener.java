/*
 * Retry handler that shows the list's refreshing state, hides the click-to-refresh view and
 * reloads the first page.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class SubPageRetryClickListener implements View.OnClickListener {

  final SubPageLiveFragment fragment;

  SubPageRetryClickListener(SubPageLiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.mListView.setRefreshing();
    fragment.mClickRefresh.setVisibility(View.GONE);
    fragment.loadFirstPage(false);
  }
}
