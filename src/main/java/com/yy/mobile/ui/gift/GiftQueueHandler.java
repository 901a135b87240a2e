/*
 * Polls the gift container for a small gift on each message 1 and hands it to
 * GiftEffectPanel.showGift. The panel's hide timer leads back here through hideGift. With nothing
 * pending, it polls again after one second.
 */
package com.yy.mobile.ui.gift;

import android.os.Handler;
import android.os.Message;

import com.garvato.core.CoreManager;
import com.garvato.core.gift.GiftApi;
import com.garvato.core.gift.SmallGiftItem;

final class GiftQueueHandler extends Handler {
  final GiftEffectPanel panel;

  private GiftQueueHandler(GiftEffectPanel paramGiftEffectPanel) {
    this.panel = paramGiftEffectPanel;
  }

  GiftQueueHandler(GiftEffectPanel paramGiftEffectPanel, byte paramByte) {
    this(paramGiftEffectPanel);
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    if (paramMessage.what == 1) {
      SmallGiftItem localSmallGiftItem = CoreManager.getService(GiftApi.class).getGiftContainer().getSmallGift();
      if (localSmallGiftItem != null) {
        // Fields go over by position: name, uid, toUid, num, type and grade fill showGift's title,
        // icon lookup, count digits, combo digits, type and channel ID.
        this.panel.showGift(localSmallGiftItem.name, localSmallGiftItem.uid, localSmallGiftItem.toUid, localSmallGiftItem.num, localSmallGiftItem.type, localSmallGiftItem.grade);
      } else {
        sendMessageDelayed(obtainMessage(1), 1000L);
      }
    }
  }
}
