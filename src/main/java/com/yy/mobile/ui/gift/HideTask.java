/*
 * Posted by GiftEffectPanel.showGift on the main looper to hide the panel when its display time
 * ends.
 */
package com.yy.mobile.ui.gift;

final class HideTask implements Runnable {
  final GiftEffectPanel panel;

  HideTask(GiftEffectPanel paramGiftEffectPanel) {
    this.panel = paramGiftEffectPanel;
  }

  @Override
  public final void run() {
    this.panel.hideGift();
  }
}
