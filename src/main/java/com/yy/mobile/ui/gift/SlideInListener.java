/*
 * Runs when a gift banner finishes sliding in and starts the hold before it leaves. With the mask
 * flag set, the hold is a MaskImageView flash whose end FlashEndListener handles; otherwise it is
 * a three-second animation handled by FlashAnimListener. Both paths end in the slide-out.
 */
package com.yy.mobile.ui.gift;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.yy.mobile.ui.gift.widget.GiftView;
import com.yy.mobile.ui.gift.widget.MaskImageView;
import com.yy.mobile.util.log.Logger2;

final class SlideInListener implements android.view.animation.Animation.AnimationListener {
  final GiftAnimator animator;
  private GiftView giftView;
  private boolean useMask;

  public SlideInListener(GiftAnimator paramGiftAnimator, GiftView paramGiftView, boolean paramBoolean) {
    this.animator = paramGiftAnimator;
    this.giftView = paramGiftView;
    this.useMask = paramBoolean;
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation) {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation) {
    // The view is made visible when the animation actually starts, in addition to the loop
    // handler's own call.
    this.giftView.setVisibility(View.VISIBLE);
    Logger2.log(this, "SlideInListener onAnimationStart=" + this.giftView.getGiftSelected());
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation) {
    Logger2.log(this, "SlideInListener onAnimationEnd=" + this.giftView.getGiftSelected());
    Object localObject2;
    if (this.useMask) {
      localObject2 = (MaskImageView)this.giftView.findViewById(2131231316);
      ((MaskImageView)localObject2).setAnimationListener(new FlashEndListener(this.animator, this.giftView));
      ((MaskImageView)localObject2).startAnimation();
    }else {
      View localView = this.giftView.findViewById(2131231322);
      Object localObject1 = new FlashAnimListener(this.animator, this.giftView);
      // Alpha from 0 to 0 over 3000 ms works as a timer: that child stays fully transparent for
      // the duration, and the listener fires when it ends. Without fillAfter, the child's alpha
      // returns afterwards.
      localObject2 = new AlphaAnimation(0.0F, 0.0F);
      ((AlphaAnimation) localObject2).setDuration(3000L);
      ((AlphaAnimation) localObject2).setInterpolator(this.animator.linearInterp);
      ((AlphaAnimation) localObject2).setAnimationListener((Animation.AnimationListener) localObject1);
      localView.startAnimation((Animation) localObject2);
    }
  }
}
