/*
 * Drives the gift banner loop on this handler's thread. Each message 1 tries to fill one idle slot
 * view from the animator's waiting queue with a gift from the gift container, starts its slide-in,
 * and re-posts itself one second later. The slide-in's SlideInListener continues the chain through
 * the flash and slide-out listeners, which finally return the view to the queue.
 */
package com.yy.mobile.ui.gift;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.yy.mobile.ui.gift.widget.GiftView;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.gift.GiftApi;
import com.garvato.core.gift.GiftItem;

final class AnimationLoopHandler extends Handler {
  final GiftAnimator animator;

  AnimationLoopHandler(GiftAnimator giftAnimator) {
    this.animator = giftAnimator;
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    if (paramMessage.what == 1) {
      if (this.animator.waitingQueue.size() > 0) {
        // A current gift is preferred and marked for the mask flash (bool true). Only when there
        // is none is the next gift taken, and it gets the plain timed hold instead.
        GiftItem localGiftItem = CoreManager.getService(GiftApi.class).getGiftContainer().getCurrentGift();
        boolean bool = true;
        if (localGiftItem == null) {
          localGiftItem = CoreManager.getService(GiftApi.class).getGiftContainer().getNextGift();
          bool = false;
        }

        if (localGiftItem != null) {
          // Polling removes the slot from the queue, so it is not reused until SlideOutListener
          // adds it back.
          GiftView localGiftView = this.animator.waitingQueue.poll();
          if (localGiftView != null) {
            Logger2.log(this.animator, "animateGift " + localGiftView.getGiftSelected());
            localGiftView.setVisibility(View.VISIBLE);
            localGiftView.bringToFront();
            localGiftView.bindGift(localGiftItem);
            AnimationSet localAnimationSet;
            TranslateAnimation localTranslateAnimation;
            AlphaAnimation localAlphaAnimation;
            // Selected slots slide in from one parent width to the right (type 2 is relative to
            // parent) and fade in over 50 ms. The unselected view moves by its own width (type 1)
            // and fades over the full 250 ms.
            if (localGiftView.getGiftSelected()) {
              localTranslateAnimation = new TranslateAnimation(2, 1.0F, 2, 0.0F, 1, 0.0F, 1, 0.0F);
              localTranslateAnimation.setDuration(250L);
              localTranslateAnimation.setFillAfter(true);
              localTranslateAnimation.setInterpolator(this.animator.accelerateInterp);
              localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
              localAlphaAnimation.setDuration(50L);
              localAlphaAnimation.setFillAfter(true);
              localAlphaAnimation.setInterpolator(this.animator.linearInterp);
              localAnimationSet = new AnimationSet(false);
              localAnimationSet.addAnimation(localTranslateAnimation);
              localAnimationSet.addAnimation(localAlphaAnimation);
            } else {
              localTranslateAnimation = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
              localTranslateAnimation.setDuration(250L);
              localTranslateAnimation.setFillAfter(true);
              localTranslateAnimation.setInterpolator(this.animator.accelerateInterp);
              localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
              localAlphaAnimation.setDuration(250L);
              localAlphaAnimation.setFillAfter(true);
              localAlphaAnimation.setInterpolator(this.animator.linearInterp);
              localAnimationSet = new AnimationSet(false);
              localAnimationSet.addAnimation(localTranslateAnimation);
              localAnimationSet.addAnimation(localAlphaAnimation);
            }
            localAnimationSet.setAnimationListener(new SlideInListener(this.animator, localGiftView, bool));
            localGiftView.findViewById(2131231315).startAnimation(localAnimationSet);
          }

        }

      }

      // Re-posted on every tick, whether or not a gift was shown, so the loop keeps running until
      // cancelScheduledAnimations removes message 1.
      Message localMessage = obtainMessage();
      localMessage.what = 1;
      this.animator.loopHandler.sendMessageDelayed(localMessage, 1000L);
    }
  }
}
