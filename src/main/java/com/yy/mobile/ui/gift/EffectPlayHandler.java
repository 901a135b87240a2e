/*
 * Polls the gift container once a second for a union gift and plays its combo effect. When one is
 * found and the combo config has an entry for its union id, the effect view is shown and the
 * effect URL is played from the network. PlayViewListener re-posts message 1 when playback ends;
 * otherwise a new message arrives only from resumeTimers.
 */
package com.yy.mobile.ui.gift;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.gift.GiftApi;
import com.garvato.core.gift.GiftComboPropsItem;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.UnionGiftItem;

final class EffectPlayHandler extends Handler {
  final GiftEffectPanel panel;

  private EffectPlayHandler(GiftEffectPanel paramGiftEffectPanel) {
    this.panel = paramGiftEffectPanel;
  }

  /**
   * The byte argument is ignored; this constructor only delegates to the private one.
   */
  EffectPlayHandler(GiftEffectPanel paramGiftEffectPanel, byte paramByte) {
    this(paramGiftEffectPanel);
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    if (paramMessage.what == 1) {
      UnionGiftItem localUnionGiftItem = CoreManager.getService(GiftApi.class).getGiftContainer().getUnionGift();
      if (localUnionGiftItem != null) {
        GiftComboPropsItem localGiftComboPropsItem = GiftConfigParser.getInstance().getComboGift(localUnionGiftItem.unionId);
        if (localGiftComboPropsItem != null) {
          String str = localGiftComboPropsItem.mbEffectUrl;
          this.panel.effectPlayView.setVisibility(View.VISIBLE);
          this.panel.effectPlayView.fastForward();
          this.panel.effectPlayView.playGifFromNetwork(str);
        }
      } else {
        sendMessageDelayed(obtainMessage(1), 1000L);
      }
    }
  }
}
