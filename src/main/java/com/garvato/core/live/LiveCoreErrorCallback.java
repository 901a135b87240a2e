package com.garvato.core.live;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;

/**
 * Reports a transport failure to LiveCore with no error object.
 */
final class LiveCoreErrorCallback implements ErrorListener {

	LiveCoreErrorCallback(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onErrorResponse(RequestError requestError) {
		liveCore.onRequestError(null);
	}

	final LiveCore liveCore;
}
