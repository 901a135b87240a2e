/*
 * Nav tab click that toggles the fragment's status, then passes the tab's Integer tag to setNavId;
 * a tag that is not an Integer throws.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class NavTabClickListener implements View.OnClickListener {

	final LivingFragment fragment;
	
	NavTabClickListener(LivingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(View view) {
		fragment.toggerStatus();
		fragment.setNavId((Integer)view.getTag());
		Logger2.error("TabScrollMenu", "v.getId():" + view.getId());
    }

}
