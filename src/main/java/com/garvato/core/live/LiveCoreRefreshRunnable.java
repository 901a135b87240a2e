package com.garvato.core.live;

/**
 * Posts a deferred call to LiveCore.interRefresh.
 */
final class LiveCoreRefreshRunnable implements Runnable {

	LiveCoreRefreshRunnable(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void run() {
		liveCore.interRefresh();
	}



	final LiveCore liveCore;
}
