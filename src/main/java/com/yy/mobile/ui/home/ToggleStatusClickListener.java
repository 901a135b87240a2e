/*
 * Click listener that only calls toggerStatus on its LivingFragment and ignores which view was
 * clicked.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class ToggleStatusClickListener implements View.OnClickListener {
	
	final LivingFragment fragment;
	
	ToggleStatusClickListener(LivingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(View arg0) {
    	fragment.toggerStatus();
    }

}
