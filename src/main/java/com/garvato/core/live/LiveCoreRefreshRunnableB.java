package com.garvato.core.live;

/**
 * Runs the home page live request off the calling thread.
 */
final class LiveCoreRefreshRunnableB implements Runnable {

	LiveCoreRefreshRunnableB(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void run() {
		LiveCore.doRequestHomePageLive(liveCore);
	}



	final LiveCore liveCore;
}
