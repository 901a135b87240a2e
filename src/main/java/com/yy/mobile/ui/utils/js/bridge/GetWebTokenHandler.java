/*
 * Returns the web token to JavaScript when a user is logged in, and null otherwise. The log shows
 * only whether a token exists, never the token itself.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.duowan.mobile.uauth.UAuth;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;

final class GetWebTokenHandler implements ApiHandler {

    final ApiChannel channel;

    GetWebTokenHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback responseCallback) {
        String token = null;
        long uid = CoreManager2.getAuthCore().getUserId();
        // A uid of 0 or less counts as logged out, so no token is fetched.
        if(uid > 0) {
            //log in
            token = UAuth.getWebToken();
        }

        Logger2.info(this, "mobiledev, client ticket = " + (token != null ? "<hidden>" : null) + ", uid = " + uid);

        responseCallback.onResponse(token);
    }

}
