/*
 * Load-more callback for FavorSongFragment: it loads the fragment's current page in append mode,
 * and blocks loading on the last page or when no network is available.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class FavorSongLoadMoreListener
  implements LoadMoreCallback
{
  final FavorSongFragment fragment;

  FavorSongLoadMoreListener(FavorSongFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final boolean canLoadMore()
  {
    if ((this.fragment.isLastPage) || (!this.fragment.isNetworkAvailable()))
    {
      // The footer is reset half a second after a refusal, by FavorSongFragmentLoadMoreTask.
      new Handler().postDelayed(new FavorSongFragmentLoadMoreTask(this), 500L);
      return false;
    }
    return true;
  }

  @Override
  public final void onLoadMore()
  {
    this.fragment.shouldClear = false;
    this.fragment.reqQuerySongFavor(this.fragment.mPageNo, this.fragment.mPageSize);
  }
}
