/*
 * Delayed task posted by AnimationEndListener that reloads the fragment's gift items and then its
 * free gift items.
 */
package com.yy.mobile.ui.gift;

final class GiftRefreshTask implements Runnable {
  final AnimationEndListener listener;

  GiftRefreshTask(AnimationEndListener paramAnimationEndListener) {
    this.listener = paramAnimationEndListener;
  }

  @Override
  public final void run() {
    this.listener.fragment.updateGiftItems();
    this.listener.fragment.updateFreeGiftItems();
  }
}
