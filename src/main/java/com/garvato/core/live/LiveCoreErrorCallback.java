package com.garvato.core.live;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;

/**
 * Reports a transport failure of the menu request to LiveCore with no body.
 */
final class LiveCoreErrorCallback implements ErrorListener {

	LiveCoreErrorCallback(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onErrorResponse(RequestError requestError) {
		LiveCore.parseMenu(liveCore, null);
	}

	final LiveCore liveCore;
}
