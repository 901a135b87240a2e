/*
 * Runnable posted by FavorSongRefreshListener2 when a refresh is refused; it ends the
 * pull-to-refresh animation on the fragment's list view.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorSongFragmentRefreshCompleteTask
  implements Runnable
{
  final FavorSongRefreshListener2 owner;

  FavorSongFragmentRefreshCompleteTask(FavorSongRefreshListener2 refreshListener)
  {
    this.owner = refreshListener;
  }

  @Override
  public final void run()
  {
    this.owner.fragment.mListView.onRefreshComplete();
  }
}
