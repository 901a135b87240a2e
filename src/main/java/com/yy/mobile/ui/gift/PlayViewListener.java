/*
 * Closes each combo effect playback. On completion or on failure, the effect view is hidden and
 * EffectPlayHandler is asked to poll for the next union gift one second later, so a failed effect
 * does not stop the effect cycle.
 */
package com.yy.mobile.ui.gift;

import android.os.Message;
import android.view.View;

import com.yy.mobile.ui.gift.widget.GiftEffectCallback;

final class PlayViewListener extends GiftEffectCallback {
  final GiftEffectPanel panel;

  PlayViewListener(GiftEffectPanel paramGiftEffectPanel) {
    this.panel = paramGiftEffectPanel;
  }

  @Override
  public final void onDisplayComplete() {
    super.onDisplayComplete();
    this.panel.effectPlayView.setVisibility(View.GONE);
    EffectPlayHandler localEffectPlayHandler = this.panel.effectHandler;
    Message localMessage = this.panel.effectHandler.obtainMessage(1);
    localEffectPlayHandler.sendMessageDelayed(localMessage, 1000L);
  }

  @Override
  public final void onDisplayFailed(String paramString) {
    super.onDisplayFailed(paramString);
    this.panel.effectPlayView.setVisibility(View.GONE);
    EffectPlayHandler localEffectPlayHandler = this.panel.effectHandler;
    Message localMessage = this.panel.effectHandler.obtainMessage(1);
    localEffectPlayHandler.sendMessageDelayed(localMessage, 1000L);
  }
}
