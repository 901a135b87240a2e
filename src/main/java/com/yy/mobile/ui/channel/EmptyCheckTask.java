/*
 * Ends the status display of the sub-channel list and shows the reload prompt when the adapter has
 * no groups.
 */
package com.yy.mobile.ui.channel;

final class EmptyCheckTask implements Runnable {
	
	final SubChannelListActivity activity;
	EmptyCheckTask(SubChannelListActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final void run() {
		activity.hideStatus();
		int count = activity.mAdapter.getGroupCount();
		if (count == 0) {
		    activity.showReload();
		}
	}
	
}
