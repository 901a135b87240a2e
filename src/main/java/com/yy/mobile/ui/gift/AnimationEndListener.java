/*
 * Runs when a gift panel animation finishes. If it was created with the refresh flag and the pager
 * has no adapter or no pages, it posts a reload of the gift and free gift items 600 ms later on
 * the fragment's view.
 */
package com.yy.mobile.ui.gift;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
  final GiftListFragment fragment;
  final boolean shouldRefresh;

  AnimationEndListener(GiftListFragment paramGiftListFragment, boolean paramBoolean) {
    this.fragment = paramGiftListFragment;
    this.shouldRefresh = paramBoolean;
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation) {
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation) {
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation) {
    if ((this.shouldRefresh) && ((this.fragment.mGiftPagerAdapter == null) || (this.fragment.mGiftPagerAdapter.getCount() == 0)))
      this.fragment.getView().postDelayed(new GiftRefreshTask(this), 600L);
  }
}
