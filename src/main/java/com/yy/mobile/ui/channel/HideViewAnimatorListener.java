/*
 * Animator listener that hides the given view when its animation ends. This keeps the view visible
 * while an exit animation plays; the start and cancel callbacks do nothing.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class HideViewAnimatorListener extends AnimatorListenerAdapter {
    final View view;
    final ChannelVideoFragment fragment;

    HideViewAnimatorListener(ChannelVideoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Not called on cancel, so a cancelled animation leaves the view visible.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
