package com.yy.mobile.ui.home;

import com.yy.mobile.R;
import android.view.View;

/**
 * Passes the shenqu tab button id as the page key to goToPage.
 */
final class GoToPageClickListenerSecond implements View.OnClickListener {
	
	final MainActivity activity;
	
	GoToPageClickListenerSecond(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View view) {
        activity.goToPage(R.id.shenqu_radio_btn);
    }

}
