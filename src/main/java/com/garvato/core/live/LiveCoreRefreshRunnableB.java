package com.garvato.core.live;

/**
 * Deferred call to getParsePageLiveDelay.
 */
final class LiveCoreRefreshRunnableB implements Runnable {

	LiveCoreRefreshRunnableB(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void run() {
		liveCore.getParsePageLiveDelay();
	}



	final LiveCore liveCore;
}
