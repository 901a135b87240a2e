/*
 * Ends the three-second hold that SlideInListener runs for gifts shown without the mask flash, by
 * starting the banner's slide-out. The exit moves the content view left by one width and fades it
 * out. SlideOutListener then hides the view and returns it to the animator's queue.
 */
package com.yy.mobile.ui.gift;

import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.yy.mobile.ui.gift.widget.GiftView;
import com.yy.mobile.util.log.Logger2;

final class FlashAnimListener implements android.view.animation.Animation.AnimationListener {
  final GiftAnimator animator;
  private GiftView giftView;

  public FlashAnimListener(GiftAnimator paramGiftAnimator, GiftView paramGiftView) {
    this.animator = paramGiftAnimator;
    this.giftView = paramGiftView;
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation) {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation) {
    Logger2.log(this, "FlashListener onAnimationStart=" + this.giftView.getGiftSelected());
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation) {
    Logger2.log(this, "FlashListener onAnimationEnd=" + this.giftView.getGiftSelected());
    Object localObject1 = null;
    // Selected slot views translate by the parent's width (type 2), the unselected view by its own
    // width (type 1). Both go from 0 to -1, which moves the content leftward off its place.
    if (this.giftView.getGiftSelected()) {
      Object localObject3 = new TranslateAnimation(2, 0.0F, 2, -1.0F, 1, 0.0F, 1, 0.0F);
      ((TranslateAnimation) localObject3).setDuration(250L);
      ((TranslateAnimation) localObject3).setFillAfter(true);
      ((TranslateAnimation) localObject3).setInterpolator(this.animator.decelerateInterp);
      // The 150 ms fade finishes before the 250 ms slide, so the banner is invisible for its last
      // 100 ms of travel. fillAfter keeps that end state until SlideOutListener hides the view.
      Object localObject2 = new AlphaAnimation(1.0F, 0.0F);
      ((AlphaAnimation) localObject2).setDuration(150L);
      ((AlphaAnimation) localObject2).setFillAfter(true);
      ((AlphaAnimation) localObject2).setInterpolator(this.animator.linearInterp);
      AnimationSet localAnimationSet2 = new AnimationSet(false);
      localAnimationSet2.addAnimation((Animation) localObject3);
      localAnimationSet2.addAnimation((Animation) localObject2);
      localObject1 = localAnimationSet2;
    } else {
      localObject1 = new TranslateAnimation(1, 0.0F, 1, -1.0F, 1, 0.0F, 1, 0.0F);
      ((TranslateAnimation) localObject1).setDuration(250L);
      ((TranslateAnimation) localObject1).setFillAfter(true);
      ((TranslateAnimation) localObject1).setInterpolator(this.animator.decelerateInterp);
      Animation localAnimation = new AlphaAnimation(1.0F, 0.0F);
      localAnimation.setDuration(150L);
      localAnimation.setFillAfter(true);
      localAnimation.setInterpolator(this.animator.linearInterp);
      AnimationSet localAnimationSet1 = new AnimationSet(false);
      localAnimationSet1.addAnimation((Animation) localObject1);
      localAnimationSet1.addAnimation(localAnimation);
      localObject1 = localAnimationSet1;
    }
    ((Animation)localObject1).setAnimationListener(new SlideOutListener(this.animator, this.giftView));
    // Runs on the same child view the slide-in animated, so the exit starts from where the
    // slide-in left it.
    this.giftView.findViewById(2131231315).startAnimation((Animation)localObject1);
  }
}
