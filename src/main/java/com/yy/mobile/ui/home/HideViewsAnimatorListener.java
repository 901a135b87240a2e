/*
 * Animation callbacks that collapse LivingFragment's menu overlay by setting visibility directly
 * on the fragment's view fields.
 */
package com.yy.mobile.ui.home;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import android.view.View;

/**
 * The start hides mListText on its own; the end then hides the remaining menu views.
 */
final class HideViewsAnimatorListener extends AnimatorListenerAdapter {

	final LivingFragment fragment;
	
	HideViewsAnimatorListener(LivingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onAnimationStart(Animator animation) {
		fragment.mListText.setVisibility(View.GONE);
    }

	@Override
    public void onAnimationEnd(Animator animation) {
		// GONE rather than INVISIBLE, so the hidden views take no layout space once the animation
		// finishes.
		fragment.mTouchContent.setVisibility(View.GONE);
		fragment.mTouchBg.setVisibility(View.GONE);
		fragment.mListItem2.setVisibility(View.GONE);
		fragment.mListItem1.setVisibility(View.GONE);
		fragment.mListContent.setVisibility(View.GONE);
    }

	/**
	 * Repeats need no handling, because visibility changes only at start and end.
	 */
	@Override
    public void onAnimationRepeat(Animator animation) {
    }

}
