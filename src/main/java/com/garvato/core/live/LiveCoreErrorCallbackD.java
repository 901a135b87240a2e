package com.garvato.core.live;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;

/**
 * On failure parseHyperText gets null, so it must accept a null string.
 */
final class LiveCoreErrorCallbackD implements ErrorListener {

	LiveCoreErrorCallbackD(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onErrorResponse(RequestError error) {
		LiveCore.parseHyperText(liveCore, null);
	}

	final LiveCore liveCore;
}
