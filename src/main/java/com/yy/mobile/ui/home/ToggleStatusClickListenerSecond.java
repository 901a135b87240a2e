/*
 * Second click listener with the same body, where any click calls toggerStatus on the held
 * LivingFragment.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class ToggleStatusClickListenerSecond implements View.OnClickListener {

	final LivingFragment fragment;
	
	ToggleStatusClickListenerSecond(LivingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(View arg0) {
    	fragment.toggerStatus();
    }

}
