package com.yy.mobile.ui.home;

import android.view.View;

/**
 * Passes the more button id as the page key to goToPage.
 */
final class GoToPageClickListenerSecond implements View.OnClickListener {
	
	final MainActivity activity;
	
	GoToPageClickListenerSecond(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View view) {
        activity.goToPage(R.id.more_btn);
    }

}
