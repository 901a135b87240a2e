package com.yy.mobile.ui.home;

import android.view.View;

/**
 * a(animation) hides mListText on its own. b(animation) then hides the remaining menu views.
 */
final class HideViewsAnimatorListener implements com.nineoldandroids.a.b {

	final LivingFragment fragment;
	
	HideViewsAnimatorListener(LivingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void a(com.nineoldandroids.a.a animation) {
		fragment.mListText.setVisibility(View.GONE);
    }

	@Override
    public void b(com.nineoldandroids.a.a animation) {
		fragment.mTouchContent.setVisibility(View.GONE);
		fragment.mTouchBg.setVisibility(View.GONE);
		fragment.mListItem2.setVisibility(View.GONE);
		fragment.mListItem1.setVisibility(View.GONE);
		fragment.mListContent.setVisibility(View.GONE);
    }

	@Override
    public void a() {
    }

}
