/*
 * Runnable that calls the audience fragment's requestData, so the request can be posted or
 * delayed.
 */
package com.yy.mobile.ui.channel;

final class AudienceRequestTask implements Runnable {
	
	final AudienceFragment fragment;
	AudienceRequestTask(AudienceFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void run() {
		fragment.requestData();
	}
	
}
