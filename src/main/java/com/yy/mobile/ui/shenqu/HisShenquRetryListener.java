/*
 * Retry click handler: shows the loading state, then issues the query again for the fragment's
 * current page number and page size.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class HisShenquRetryListener implements View.OnClickListener {
	final HisShenquFragment fragment;

	HisShenquRetryListener(HisShenquFragment t) {
		fragment = t;
	}

	@Override
	public final void onClick(View v) {
		fragment.showLoading();
		fragment.queryAnthorShenquList(fragment.pageNo, fragment.pageSize);
	}
}
