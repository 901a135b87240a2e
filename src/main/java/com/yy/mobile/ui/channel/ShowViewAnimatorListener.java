/*
 * Animator listener that makes the given view visible when its animation starts. This lets an
 * entry animation be seen from its first frame; the end and cancel callbacks do nothing.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class ShowViewAnimatorListener extends AnimatorListenerAdapter {
    final View view;
    final ChannelVideoFragment fragment;

    ShowViewAnimatorListener(ChannelVideoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Set here rather than at the end, so the view is not hidden while it animates in.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
