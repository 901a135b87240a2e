/*
 * Casts the response body to String and passes it to parseBannerInfo. LiveCoreErrorCallbackB feeds
 * the same method null on failure.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;

final class LiveCoreSuccessCallback implements ResponseListener {

	LiveCoreSuccessCallback(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onResponse(Object result) {
		String str = (String) result;
		liveCore.parseBannerInfo(str);
	}

	final LiveCore liveCore;
}
