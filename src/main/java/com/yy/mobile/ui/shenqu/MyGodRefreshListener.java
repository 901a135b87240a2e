/*
 * Pull-to-refresh handler for MyGodFragment: it reloads the first page of the list, then calls
 * checkNetToast on the fragment.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class MyGodRefreshListener implements OnRefreshListener2<ListView> {
	final MyGodFragment fragment;

	MyGodRefreshListener(MyGodFragment t) {
		fragment = t;
	}

	@Override
	public final void onRefresh() {
		fragment.initListFirstPageData();
		fragment.checkNetToast();
	}

}
