/*
 * Runnable for a failed refresh: it ends the list's refreshing state, then shows the fragment's
 * reload view.
 */
package com.yy.mobile.ui.shenqu;

final class RefreshFailedRunnable implements Runnable {
	final HisShenquFragment fragment;

	RefreshFailedRunnable(HisShenquFragment t) {
		fragment = t;
	}

	@Override
	public final void run() {
		fragment.mListView.onRefreshComplete();
		fragment.showReload();
	}
}
