/*
 * Finishes a banner's exit: the view is hidden and its mask reset. The view is put back into the
 * animator's waiting queue only when its selected flag equals the animator's portrait flag.
 */
package com.yy.mobile.ui.gift;

import android.view.View;
import android.view.animation.Animation;

import com.yy.mobile.ui.gift.widget.GiftView;
import com.yy.mobile.ui.gift.widget.MaskImageView;
import com.yy.mobile.util.log.Logger2;

final class SlideOutListener implements android.view.animation.Animation.AnimationListener {
  final GiftAnimator animator;
  private GiftView giftView;

  public SlideOutListener(GiftAnimator paramGiftAnimator, GiftView paramGiftView) {
    this.animator = paramGiftAnimator;
    this.giftView = paramGiftView;
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation) {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation) {
    Logger2.log(this, "SlideOutListener onAnimationStart=" + this.giftView.getGiftSelected());
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation) {
    this.giftView.setVisibility(View.INVISIBLE);
    Logger2.log(this, "SlideOutListener onAnimationEnd portrait = " + this.animator.portrait + ",giftView = " + this.giftView.getGiftSelected());
    if (this.animator.portrait == this.giftView.getGiftSelected()) {
      // Position 0 goes to the head, so the top slot is polled first next time. For example, if
      // the second slot returns first and then the top, the queue is [top, second].
      if (this.giftView.getPosition() == 0)
        this.animator.waitingQueue.add(0, this.giftView);
      else
        this.animator.waitingQueue.add(this.giftView);
    }

    ((MaskImageView)this.giftView.findViewById(2131231316)).resetMask();
  }
}
