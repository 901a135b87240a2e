/*
 * Runnable that ends both loading indicators of FavorSongFragment: the load-more footer and the
 * pull-to-refresh header of its list view.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorSongRetryTask
  implements Runnable
{
  final FavorSongFragment fragment;

  FavorSongRetryTask(FavorSongFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    this.fragment.mEndlessListScrollListener.onLoadComplete();
    this.fragment.mListView.onRefreshComplete();
  }
}
