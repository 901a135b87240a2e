/*
 * Starts the banner's slide-out when a MaskImageView flash ends, for gifts that SlideInListener
 * marked for the mask. The exit matches FlashAnimListener's: a leftward slide plus a shorter fade,
 * handed to SlideOutListener to release the slot view.
 */
package com.yy.mobile.ui.gift;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.yy.mobile.ui.gift.widget.GiftView;
import com.yy.mobile.ui.gift.widget.MaskAnimationListener;
import com.yy.mobile.util.log.Logger2;

final class FlashEndListener implements MaskAnimationListener {
  final GiftAnimator animator;
  private GiftView giftView;

  public FlashEndListener(GiftAnimator paramGiftAnimator, GiftView paramGiftView) {
    this.animator = paramGiftAnimator;
    this.giftView = paramGiftView;
  }

  @Override
  public final void onAnimationEnd() {
    Logger2.log(this, "FlashListener onAnimationEnd=" + this.giftView.getGiftSelected());
    TranslateAnimation localTranslateAnimation;
    Object localObject;
    AlphaAnimation localAlphaAnimation2;
    // Type 2 measures the slide in parent widths for selected slot views, and type 1 in the view's
    // own width otherwise. The value -1.0 ends the content one full width to the left of its
    // start.
    if (this.giftView.getGiftSelected()) {
      localTranslateAnimation = new TranslateAnimation(2, 0.0F, 2, -1.0F, 1, 0.0F, 1, 0.0F);
      localTranslateAnimation.setDuration(250L);
      localTranslateAnimation.setFillAfter(true);
      localTranslateAnimation.setInterpolator(this.animator.decelerateInterp);
      // Alpha reaches 0 after 150 ms while the decelerating slide runs for 250 ms. Both keep their
      // end state, so the content stays hidden until the view is set invisible.
      localAlphaAnimation2 = new AlphaAnimation(1.0F, 0.0F);
      localAlphaAnimation2.setDuration(150L);
      localAlphaAnimation2.setFillAfter(true);
      localAlphaAnimation2.setInterpolator(this.animator.linearInterp);
      localObject = new AnimationSet(false);
      ((AnimationSet) localObject).addAnimation(localTranslateAnimation);
      ((AnimationSet) localObject).addAnimation(localAlphaAnimation2);
    } else {
      localTranslateAnimation = new TranslateAnimation(1, 0.0F, 1, -1.0F, 1, 0.0F, 1, 0.0F);
      localTranslateAnimation.setDuration(250L);
      localTranslateAnimation.setFillAfter(true);
      localTranslateAnimation.setInterpolator(this.animator.decelerateInterp);
      AlphaAnimation localAlphaAnimation1 = new AlphaAnimation(1.0F, 0.0F);
      localAlphaAnimation1.setDuration(150L);
      localAlphaAnimation1.setFillAfter(true);
      localAlphaAnimation1.setInterpolator(this.animator.linearInterp);
      localObject = new AnimationSet(false);
      ((AnimationSet) localObject).addAnimation(localTranslateAnimation);
      ((AnimationSet) localObject).addAnimation(localAlphaAnimation1);
    }
    ((Animation)localObject).setAnimationListener(new SlideOutListener(this.animator, this.giftView));
    // Applied to the same child the slide-in animated, replacing the end state that the slide-in's
    // fillAfter kept.
    this.giftView.findViewById(2131231315).startAnimation((Animation)localObject);
  }
}
