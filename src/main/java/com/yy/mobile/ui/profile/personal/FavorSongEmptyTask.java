/*
 * Runnable that calls hideStatus on the FavorSongFragment it holds, once it is posted and run.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorSongEmptyTask
  implements Runnable
{
  final FavorSongFragment fragment;

  FavorSongEmptyTask(FavorSongFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    this.fragment.hideStatus();
  }
}
