/*
 * Logs a failed navigation menu request and notifies no client, so clients keep the default menu
 * that refresh sent before submitting.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class MenuErrorCallback implements ErrorListener {
    final LiveHomeData owner;

    MenuErrorCallback(LiveHomeData liveHomeData) {
        owner = liveHomeData;
    }

    @Override // com.yy.mobile.http.ErrorListener
    public final void onErrorResponse(RequestError requestError) {
        Logger2.error(this, "jdoe, getMenuInfo onErrorResponse error = " + requestError);
    }
}
