package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class ShowViewOnStartListener implements Animator.AnimatorListener {
    final View view;
    ShowViewOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Makes the view visible at the start of the animation; the other callbacks do
        // nothing, so the view stays visible afterwards.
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
