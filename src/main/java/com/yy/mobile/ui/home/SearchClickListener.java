/*
 * Search button handler that reports a "Search" statistics event for the current user id, then
 * toggles the search fragment bound to the fragment's title bar. The event is sent before the
 * toggle.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.garvato.core.auth.IAuthCore;
import com.garvato.core.CoreManager;
import com.garvato.core.stats.HiidoStatisticApi;

final class SearchClickListener implements View.OnClickListener {

	final LivingFragment fragment;
	
	SearchClickListener(LivingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(View view) {
    	CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Search");
    	SearchFragmentHolder.getInstance();
    	SearchFragmentHolder.getSearchFragment(fragment.getActivity()).setTitleBar(fragment.mTitleBar).toggle();
    }

}
