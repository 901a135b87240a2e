package com.garvato.core.live;

/**
 * Runs the banner request off the calling thread.
 */
final class LiveCoreRefreshRunnable implements Runnable {

	LiveCoreRefreshRunnable(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void run() {
		LiveCore.doRequestBannerInfo(liveCore);
	}



	final LiveCore liveCore;
}
