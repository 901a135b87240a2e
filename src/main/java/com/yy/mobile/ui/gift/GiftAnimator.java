/*
 * Owns the views and shared state for gift banners. It adds three GiftView instances to the given
 * container: two slot views stacked at the top and one full-size view. It also holds the queue of
 * idle views and the interpolators the animation listeners reuse. scheduleNextAnimation starts the
 * AnimationLoopHandler tick, cancelScheduledAnimations stops it, and resetAnimations returns to
 * the portrait state with both slots idle.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.gift.widget.GiftView;
import com.yy.mobile.util.log.Logger2;

import java.util.LinkedList;

public final class GiftAnimator {
  /**
   * SlideOutListener compares this with a view's selected flag; only matching views go back into
   * waitingQueue.
   */
  boolean portrait = true;
  /**
   * Holds idle views ready for the next gift. A view leaves when the loop handler polls it and
   * returns when its slide-out ends.
   */
  LinkedList<GiftView> waitingQueue = new LinkedList<GiftView>();
  Handler loopHandler = new AnimationLoopHandler(this);
  private GiftView topSlotView;
  private GiftView secondSlotView;
  private GiftView fullWidthView;
  LinearInterpolator linearInterp;
  AccelerateInterpolator accelerateInterp;
  DecelerateInterpolator decelerateInterp;

  public GiftAnimator(Context paramContext, ViewGroup paramViewGroup) {
    this.topSlotView = new GiftView(paramContext);
    this.topSlotView.setVisibility(View.INVISIBLE);
    this.topSlotView.setGiftSelected(true);
    this.topSlotView.setPosition(0);
    paramViewGroup.addView(this.topSlotView, createSlotParams(0));
    this.secondSlotView = new GiftView(paramContext);
    this.secondSlotView.setVisibility(View.INVISIBLE);
    this.secondSlotView.setGiftSelected(true);
    this.secondSlotView.setPosition(1);
    paramViewGroup.addView(this.secondSlotView, createSlotParams(1));
    this.fullWidthView = new GiftView(paramContext);
    this.fullWidthView.setVisibility(View.INVISIBLE);
    // Unlike the two slots, this view is not queued here or in resetAnimations.
    this.fullWidthView.setGiftSelected(false);
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    localLayoutParams.topMargin = 20;
    paramViewGroup.addView(this.fullWidthView, localLayoutParams);
    this.waitingQueue.add(this.topSlotView);
    this.waitingQueue.add(this.secondSlotView);
    this.linearInterp = new LinearInterpolator();
    this.accelerateInterp = new AccelerateInterpolator();
    this.decelerateInterp = new DecelerateInterpolator();
  }

  public final void scheduleNextAnimation() {
    Message localMessage = this.loopHandler.obtainMessage();
    localMessage.what = 1;
    this.loopHandler.sendMessageDelayed(localMessage, 1000L);
  }

  public final void cancelScheduledAnimations() {
    this.loopHandler.removeMessages(1);
    this.loopHandler.removeMessages(2);
  }

  public final void resetAnimations() {
    this.portrait = true;
    this.fullWidthView.setVisibility(View.INVISIBLE);
    View localView = this.fullWidthView;
    Logger2.log(this, "cancelAllAnimation = " + localView);
    if (localView != null) {
      localView.setVisibility(View.INVISIBLE);
      localView.findViewById(2131231315).clearAnimation();
      localView.findViewById(2131231322).clearAnimation();
    }
    // Clearing before re-adding drops every entry, including duplicates, and leaves exactly the
    // two slots with the top slot first.
    this.waitingQueue.clear();
    this.waitingQueue.add(this.topSlotView);
    this.waitingQueue.add(this.secondSlotView);
    Logger2.log(this, "onPortrait" + this.waitingQueue.size());
  }

  private static RelativeLayout.LayoutParams createSlotParams(int paramInt)
  {
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
    // Slot 0 gets a 10 px top margin and slot 1 gets 120 px (1 × 110 + 10), both aligned to the
    // top of a sibling view.
    localLayoutParams.topMargin = (paramInt * 110 + 10);
    localLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 2131231005);
    return localLayoutParams;
  }
}
