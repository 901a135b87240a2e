/*
 * Click handler on the live tip. It opens the channel named by the pushed ids, closes the
 * subscription panel, clears the tip flag and shows the next queued notification.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.notify.NotifyInfo;

final class PushTipClickListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    PushTipClickListener(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
        // A zero in either id, as LiveTipAnimatorListener sets when the tip animation ends, makes
        // the click do nothing.
        if (this.fragment.mPushTopId == 0 || this.fragment.mPushSubId == 0) {
            return;
        }
        this.fragment.goChannel(this.fragment.mPushTopId, this.fragment.mPushSubId);
        this.fragment.mTouchBg.setVisibility(View.GONE);
        this.fragment.mSubsView.setVisibility(View.GONE);
        this.fragment.subsIsOpen = false;
        this.fragment.isShowLiveTip = false;
        NotifyInfo notifyInfo = (NotifyInfo) this.fragment.queue.poll();
        this.fragment.showLiveTip(notifyInfo);
    }
}
