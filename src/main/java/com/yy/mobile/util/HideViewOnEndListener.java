package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class HideViewOnEndListener implements Animator.AnimatorListener {
    final View view;

    HideViewOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Hides the view with GONE, which frees its layout space, at the end of the animation;
        // its start leaves it untouched.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
