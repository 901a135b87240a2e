package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.j;

/**
 * Pull-to-refresh reloads the first page and then checks the network.
 */
final class MyGodRefreshListener implements j<ListView> {
	final MyGodFragment fragment;

	MyGodRefreshListener(MyGodFragment t) {
		fragment = t;
	}

	@Override
	public final void a() {
		fragment.initListFirstPageData();
		fragment.checkNetToast();
	}

}
