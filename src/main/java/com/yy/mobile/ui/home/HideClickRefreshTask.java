/*
 * Runnable that hides the fragment's click-to-refresh view, but only while the fragment still has
 * a handler and that view is showing.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class HideClickRefreshTask implements Runnable {

  final SubPageLiveFragment fragment;

  HideClickRefreshTask(SubPageLiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    if (fragment.mHandler != null && fragment.mClickRefresh.getVisibility() == View.VISIBLE) {
      fragment.mClickRefresh.setVisibility(View.GONE);
    }
  }
}
