/*
 * Animator listener that holds one view and sets it to GONE when the animation ends. The start,
 * cancel and repeat callbacks are empty, so the view keeps its visibility until the end.
 */
package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class HideViewOnEndAltListener implements Animator.AnimatorListener {
    final View view;

    HideViewOnEndAltListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Same behaviour as HideViewOnEndListener: only onAnimationEnd changes visibility, to GONE.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
