/*
 * Drives the subscription fragment's live-tip queue from animation events. The start of the
 * animation sets isShowLiveTip. The end hides the tip, clears the push state and passes the next
 * queued notification to showLiveTip.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import com.yy.mobile.ui.notify.NotifyInfo;

final class LiveTipAnimatorListener extends AnimatorListenerAdapter {
    final SubscriptionFragment fragment;

    LiveTipAnimatorListener(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.fragment.isShowLiveTip = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Zeroing both push ids makes PushTipClickListener ignore clicks until new ids are set.
        this.fragment.mPushTopId = 0L;
        this.fragment.mPushSubId = 0L;
        this.fragment.mLiveTip.setClickable(false);
        this.fragment.mLiveTip.setVisibility(View.GONE);
        this.fragment.isShowLiveTip = false;
        // The entry polled from the fragment's queue goes straight to showLiveTip, which chains
        // one tip after another.
        NotifyInfo notifyInfo = (NotifyInfo) this.fragment.queue.poll();
        this.fragment.showLiveTip(notifyInfo);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
