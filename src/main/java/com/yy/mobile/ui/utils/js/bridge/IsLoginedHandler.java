/*
 * Replies to JavaScript with a boolean telling whether the auth core reports a logged-in user; the
 * request data is ignored.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.garvato.core.CoreManager2;

final class IsLoginedHandler implements ApiHandler {

    final ApiChannel channel;

    IsLoginedHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback responseCallback) {
        boolean isLogined = CoreManager2.getAuthCore().isLogined();
        responseCallback.onResponse(isLogined);
    }

}
