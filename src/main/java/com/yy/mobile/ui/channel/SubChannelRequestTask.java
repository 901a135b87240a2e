/*
 * Runnable that calls the sub-channel list activity's requestData, so the request can be posted to
 * a handler.
 */
package com.yy.mobile.ui.channel;

final class SubChannelRequestTask implements Runnable {
	
	final SubChannelListActivity activity;
	SubChannelRequestTask(SubChannelListActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final void run() {
		activity.requestData();
	}
	
}
