/*
 * Logs a failed recommendation request and reports it to IAnchorClient listeners as a null list
 * with refresh false, the same shape RecommendSuccessCallback uses for its own failures.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class RecommendErrorCallback implements ErrorListener {
    final LiveHomeData owner;

    RecommendErrorCallback(LiveHomeData liveHomeData) {
        owner = liveHomeData;
    }

    @Override // com.yy.mobile.http.ErrorListener
    public final void onErrorResponse(RequestError requestError) {
        Logger2.error(this, "jdoe, getRecommendInfos onErrorResponse error = " + requestError);
        owner.notifyClients(IAnchorClient.class, "onGetRecommendInfos", null, false);
    }
}
