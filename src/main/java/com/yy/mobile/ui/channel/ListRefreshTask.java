/*
 * Runnable that ends the pull-to-refresh state of the audience list, reached through the
 * pull-refresh listener's fragment.
 */
package com.yy.mobile.ui.channel;

final class ListRefreshTask implements Runnable {
	
	final AudiencePullRefreshListener holder;
	ListRefreshTask(AudiencePullRefreshListener aHolder) {
		holder = aHolder;
	}
	
	@Override
	public final void run() {
		holder.audienceFragment.mListView.onRefreshComplete();
	}
	
}
