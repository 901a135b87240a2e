package com.yy.mobile.ui.home;

import android.view.View;

/**
 * In a(animation) it makes all menu views visible, including mListText. b(animation) and a() do
 * nothing.
 */
final class ShowViewsAnimatorListener implements com.nineoldandroids.a.b {

	final LivingFragment fragment;
	
	ShowViewsAnimatorListener(LivingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void a(com.nineoldandroids.a.a animation) {
		fragment.mTouchContent.setVisibility(View.VISIBLE);
		fragment.mTouchBg.setVisibility(View.VISIBLE);
		fragment.mListItem2.setVisibility(View.VISIBLE);
		fragment.mListItem1.setVisibility(View.VISIBLE);
		fragment.mListContent.setVisibility(View.VISIBLE);
		fragment.mListText.setVisibility(View.VISIBLE);
    }

	@Override
    public void b(com.nineoldandroids.a.a animation) {
    }

	@Override
    public void a() {
    }

}
