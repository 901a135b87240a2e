/*
 * Opening counterpart of HideViewsAnimatorListener for LivingFragment's menu overlay, working
 * directly on the fragment's view fields.
 */
package com.yy.mobile.ui.home;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import android.view.View;

/**
 * At the start it makes all menu views visible, including mListText; the other callbacks do
 * nothing.
 */
final class ShowViewsAnimatorListener extends AnimatorListenerAdapter {

	final LivingFragment fragment;
	
	ShowViewsAnimatorListener(LivingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onAnimationStart(Animator animation) {
		// Views become visible when the animation starts, not when it ends, so the animated
		// content is on screen for the whole run.
		fragment.mTouchContent.setVisibility(View.VISIBLE);
		fragment.mTouchBg.setVisibility(View.VISIBLE);
		fragment.mListItem2.setVisibility(View.VISIBLE);
		fragment.mListItem1.setVisibility(View.VISIBLE);
		fragment.mListContent.setVisibility(View.VISIBLE);
		fragment.mListText.setVisibility(View.VISIBLE);
    }

	/**
	 * Nothing is reset at the end, so the overlay stays open until the hide path runs.
	 */
	@Override
    public void onAnimationEnd(Animator animation) {
    }

	@Override
    public void onAnimationRepeat(Animator animation) {
    }

}
