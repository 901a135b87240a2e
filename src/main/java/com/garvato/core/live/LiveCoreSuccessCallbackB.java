/*
 * Casts the response body to String for parseHomePageLive, which also gets null from
 * LiveCoreErrorCallbackC on failure.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;

final class LiveCoreSuccessCallbackB implements ResponseListener {

	LiveCoreSuccessCallbackB(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onResponse(Object o) {
		String str = (String) o;
		liveCore.parseHomePageLive(str);
	}

	final LiveCore liveCore;
}
