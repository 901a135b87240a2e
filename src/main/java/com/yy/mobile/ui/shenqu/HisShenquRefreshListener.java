/*
 * Pull-to-refresh handler for HisShenquFragment. It sets shouldClear and resets pageNo to 1 before
 * querying, because the query reads the page number it has just reset.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class HisShenquRefreshListener implements
		OnRefreshListener2<ListView> {

	final HisShenquFragment fragment;

	HisShenquRefreshListener(HisShenquFragment t) {
		fragment = t;
	}

	@Override
	public final void onRefresh() {
		fragment.shouldClear = true;
		fragment.pageNo = 1;
		fragment.queryAnthorShenquList(fragment.pageNo, fragment.pageSize);
	}

}
