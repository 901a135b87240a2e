/*
 * Runnable that only ends the works list's pull-to-refresh state and leaves the status views as
 * they are.
 */
package com.yy.mobile.ui.channel;

final class WorksStopRefreshTask implements Runnable {
	
	final WorksFragment fragment;
	WorksStopRefreshTask(WorksFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void run() {
		fragment.mListView.onRefreshComplete();
	}
	
}
