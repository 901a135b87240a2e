/*
 * Casts the response to String for parseSharpTabs. LiveCoreErrorCallbackE calls the same method
 * with null when the request fails.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;

final class LiveCoreSuccessCallbackD implements ResponseListener {

	LiveCoreSuccessCallbackD(LiveCore liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onResponse(Object o) {
		String str = (String) o;
		liveCore.parseSharpTabs(str);
	}

	final LiveCore liveCore;
}
