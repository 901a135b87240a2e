/*
 * The same static parser receives null from LiveCoreErrorCallbackD, so a successful body and a
 * failure share one path.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;

/**
 * Passes the raw response string to parseHyperText.
 */
final class LiveCoreSuccessCallbackC implements ResponseListener {

	LiveCoreSuccessCallbackC(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onResponse(Object o) {
		String str = (String) o;
		LiveCore.parseHyperText(liveCore, str);
	}

	final LiveCore liveCore;
}
