/*
 * Handles a failed anchor info request by logging the error. Unlike the success path, it notifies
 * no client, so listeners get no failure callback.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class AnchorInfoErrorCallback implements ErrorListener {
    final LiveHomeData owner;

    AnchorInfoErrorCallback(LiveHomeData liveHomeData) {
        owner = liveHomeData;
    }

    @Override // com.yy.mobile.http.ErrorListener
    public final void onErrorResponse(RequestError requestError) {
        Logger2.error(this, requestError);
    }
}
