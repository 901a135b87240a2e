package com.garvato.core.live;

/**
 * Runs the hypertext request off the calling thread.
 */
final class LiveCoreRefreshRunnableC implements Runnable {

	LiveCoreRefreshRunnableC(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void run() {
		LiveCore.doRequestHyperText(liveCore);
	}

	final LiveCore liveCore;
}
