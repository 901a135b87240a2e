/*
 * Finishes a works load: clears the status view, ends the refresh animation and offers reload when
 * no works were loaded.
 */
package com.yy.mobile.ui.channel;

final class WorksRefreshTask implements Runnable {
	
	final WorksFragment fragment;
	WorksRefreshTask(WorksFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void run() {
		fragment.hideStatus();
		fragment.mListView.onRefreshComplete();
    	if (fragment.mAdapter.getItems().isEmpty()) {
    	    fragment.showReload();
    	}
	}
	
}
