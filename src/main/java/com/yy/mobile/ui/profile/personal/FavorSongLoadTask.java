/*
 * Finishes a favorite-song load: it clears the fragment's status view, resets endless scrolling
 * and ends the pull refresh, then offers reload only if the adapter list is empty.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorSongLoadTask implements Runnable {

  final FavorSongFragment fragment;

  FavorSongLoadTask(FavorSongFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.hideStatus();
    fragment.mEndlessListScrollListener.resetState();
    fragment.mListView.onRefreshComplete();
    if (fragment.mAdapter.getDetailList().isEmpty()) {
      fragment.showReload();
    }
  }
}
