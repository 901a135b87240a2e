package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Show and hide animations for panels that drop from the top. The "in" animators make the view
 * visible when they start, the "out" ones set it GONE when they end; the drop animators leave
 * visibility to the caller's listeners.
 */
public final class AnimationUtils2 {

    public static ObjectAnimator fadeIn(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.addListener(new ShowViewOnStartListener(view));
        return animator;
    }

    public static ObjectAnimator fadeOut(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.addListener(new HideViewOnEndListener(view));
        return animator;
    }

    public static ValueAnimator slideIn(View view) {
        ValueAnimator animator = slide(view, true);
        animator.addListener(new ShowViewOnStartAltListener(view));
        return animator;
    }

    public static ValueAnimator slideOut(View view) {
        ValueAnimator animator = slide(view, false);
        animator.addListener(new HideViewOnEndAltListener(view));
        return animator;
    }

    public static AnimatorSet createDropDownAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        // No visibility listener is added; the caller shows and hides the view.
        set.playTogether(slide(view, true), ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        return set;
    }

    public static AnimatorSet createDropUpAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(slide(view, false), ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        return set;
    }

    /**
     * Moves the view between one own height above its place and its place. The height is read on
     * every frame, since a view that was GONE has none until it is laid out.
     */
    private static ValueAnimator slide(final View view, boolean in) {
        // The value is the hidden part of the height: 1 is fully above its place, 0 is in place.
        ValueAnimator animator = in ? ValueAnimator.ofFloat(1f, 0f) : ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float hidden = (Float) animation.getAnimatedValue();
                // Example: height 200 and value 0.5 give translationY -100.
                ViewHelper.setTranslationY(view, -hidden * view.getHeight());
            }
        });
        return animator;
    }

    private AnimationUtils2() {
    }
}
