/*
 * Runnable posted by FavorSongLoadMoreListener after a refused load; it reaches the fragment
 * through that listener and marks the load-more scroll listener complete.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorSongFragmentLoadMoreTask
  implements Runnable
{
  final FavorSongLoadMoreListener owner;

  FavorSongFragmentLoadMoreTask(FavorSongLoadMoreListener loadMoreListener)
  {
    this.owner = loadMoreListener;
  }

  @Override
  public final void run()
  {
    this.owner.fragment.mEndlessListScrollListener.onLoadComplete();
  }
}
