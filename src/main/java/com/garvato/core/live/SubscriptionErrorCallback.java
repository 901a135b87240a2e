/*
 * Logs a failed subscription request and reports a null list with count 0 to onGetSubscriptions.
 * SubscriptionCallback gives the same result for an unreadable body.
 */
package com.garvato.core.live;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.util.log.Logger2;

final class SubscriptionErrorCallback implements ErrorListener {

	SubscriptionErrorCallback(LiveHomeData liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onErrorResponse(RequestError requestError) {
		Logger2.error(this, requestError);

		liveCore.notifyClients(ISubscriptionClient.class, "onGetSubscriptions", null, 0);
	}

	final LiveHomeData liveCore;
}
