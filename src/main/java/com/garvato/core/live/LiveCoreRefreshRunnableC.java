package com.garvato.core.live;

/**
 * Deferred call to getParsePageGirlStarsDelay.
 */
final class LiveCoreRefreshRunnableC implements Runnable {

	LiveCoreRefreshRunnableC(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void run() {
		liveCore.getParsePageGirlStarsDelay();
	}

	final LiveCore liveCore;
}
