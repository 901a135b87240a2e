/*
 * Sends request failures into parseHomePageLive as null, the same method that
 * LiveCoreSuccessCallbackB feeds with the response string.
 */
package com.garvato.core.live;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;

final class LiveCoreErrorCallbackC implements ErrorListener {

	LiveCoreErrorCallbackC(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onErrorResponse(RequestError error) {
		liveCore.parseHomePageLive(null);
	}

	final LiveCore liveCore;
}
