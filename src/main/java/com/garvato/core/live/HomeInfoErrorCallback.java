/*
 * Sends any request error to onHomeRequestError with the stored isRefresh flag, the same call
 * HomeInfoCallback makes for a bad body.
 */
package com.garvato.core.live;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;

final class HomeInfoErrorCallback implements ErrorListener {

	HomeInfoErrorCallback(LiveHomeData liveCore, boolean isRefresh) {
		this.liveCore  = liveCore;
		this.isRefresh = isRefresh;
	}



	@Override
	public final void onErrorResponse(RequestError requestError) {
		liveCore.onHomeRequestError(isRefresh);
	}

	final LiveHomeData liveCore;
	final boolean isRefresh;
}
