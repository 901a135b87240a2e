/*
 * Updates the loading text when run: one string resource when the gift pager has no pages, another
 * otherwise. Nothing happens if the text view is null.
 */
package com.yy.mobile.ui.gift;

final class LoadingTimeoutTask implements Runnable {
  final GiftListFragment fragment;

  LoadingTimeoutTask(GiftListFragment paramGiftListFragment) {
    this.fragment = paramGiftListFragment;
  }

  @Override
  public final void run() {
    if (this.fragment.mLoadingTv != null) {
      if (this.fragment.mGiftPagerAdapter.getCount() == 0)
        this.fragment.mLoadingTv.setText(2131034601);
      else
        this.fragment.mLoadingTv.setText(2131034600);
    }
  }
}
