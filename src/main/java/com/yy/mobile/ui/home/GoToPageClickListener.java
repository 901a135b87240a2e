package com.yy.mobile.ui.home;

import com.yy.mobile.R;
import android.view.View;

/**
 * Passes the live tab button id as the page key to goToPage.
 */
final class GoToPageClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	GoToPageClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View view) {
        activity.goToPage(R.id.main_radio_btn);
    }

}
