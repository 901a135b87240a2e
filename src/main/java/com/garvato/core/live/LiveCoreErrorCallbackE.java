/*
 * Sends request failures into parseSharpTabs as null, the same method that
 * LiveCoreSuccessCallbackD feeds with the response string.
 */
package com.garvato.core.live;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;

final class LiveCoreErrorCallbackE implements ErrorListener {

	LiveCoreErrorCallbackE(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onErrorResponse(RequestError error) {
		liveCore.parseSharpTabs(null);
	}

	final LiveCore liveCore;
}
