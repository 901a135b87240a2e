/*
 * On any request error, calls parseBannerInfo with null on the shared LiveCore, so failure and
 * success go through that one method.
 */
package com.garvato.core.live;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;

final class LiveCoreErrorCallbackB implements ErrorListener {

	LiveCoreErrorCallbackB(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onErrorResponse(RequestError error) {
		liveCore.parseBannerInfo(null);
	}

	final LiveCore liveCore;
}
