/*
 * Deferred navigation for a LivingFragment menu choice, where each branch that acts sets the
 * fragment's CATEGORY flag to true first.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.LiveTabInfo;

final class NavigateRunnable implements Runnable {

	final LivingFragment fragment;
	
	final LiveTabInfo menuInfo;
	
	final int navId;
	
	final boolean inner;
	
	NavigateRunnable(LivingFragment fragment, LiveTabInfo menuInfo, int navId, boolean inner) {
		this.fragment = fragment;
		this.menuInfo = menuInfo;
		this.navId = navId;
		this.inner = inner;
	}
	
	@Override
    public void run() {
    	if(menuInfo != null){
    		// A menu entry with id -1 and an empty action URL shows tab -1 in place; any other
    		// entry opens its action URL through Navigator.
    		if(menuInfo.id == -1 && menuInfo.actionUrl.length() <= 0){
    			fragment.CATEGORY = true;
    			fragment.showTab(-1);
    		}
    		else{
    			fragment.CATEGORY = true;
    			Navigator.toActionUrl(fragment.getActivity(), menuInfo.actionUrl);
     		}	
    	}else{
    		// With no menu entry, navId is looked up in the fragment's cache, and a miss only logs
    		// navId and inner.
    		LiveTabInfo info = fragment.getCacheMenuInfo(navId);
    		if(info != null){
         		fragment.CATEGORY = true;
    			Navigator.toActionUrl(fragment.getActivity(), info.actionUrl);
     		}else {
    			Logger2.info(this, "devuser, navId = " + navId + ", inner = " + inner);
    		}
    	}
    }

}
