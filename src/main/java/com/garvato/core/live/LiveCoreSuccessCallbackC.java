package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;

/**
 * Passes the raw response string to parseHomePageGirlStars.
 */
final class LiveCoreSuccessCallbackC implements ResponseListener {

	LiveCoreSuccessCallbackC(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onResponse(Object o) {
		String str = (String) o;
		liveCore.parseHomePageGirlStars(str);
	}

	final LiveCore liveCore;
}
