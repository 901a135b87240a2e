/*
 * Pull-to-refresh listener for the works list; each refresh queries the works list again through
 * the fragment.
 */
package com.yy.mobile.ui.channel;

import android.widget.ListView;

final class WorksRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final WorksFragment fragment;
	WorksRefreshListener(WorksFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void onRefresh() {
		fragment.reqQueryShenquList();
	}
	
}
