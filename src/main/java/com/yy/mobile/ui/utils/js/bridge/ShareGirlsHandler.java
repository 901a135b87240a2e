/*
 * Hands the page's share request data and callback to the channel as a SharpGirlsInfo of type
 * SHARE, leaving the actual sharing and reply to the channel.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo;
import com.yy.mobile.util.log.Logger2;

final class ShareGirlsHandler implements ApiHandler {

    final ApiChannel channel;

    ShareGirlsHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        Logger2.debug(this, "jdoe, API_GIRLS_SHARE data = " + data);
        channel.postSharpGirlsInfo(SharpGirlsInfo.Type.SHARE, data, callback);
    }
}
