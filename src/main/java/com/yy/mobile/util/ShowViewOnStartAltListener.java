/*
 * Animator listener that holds one view and sets it to VISIBLE when the animation starts. The end,
 * cancel and repeat callbacks are empty, so nothing hides the view again afterwards.
 */
package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class ShowViewOnStartAltListener implements Animator.AnimatorListener {
    final View view;

    ShowViewOnStartAltListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Same behaviour as ShowViewOnStartListener: only onAnimationStart changes visibility, to
        // VISIBLE.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
