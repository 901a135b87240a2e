/*
 * Hands the page's message-status update data and callback to the channel as a SharpGirlsInfo of
 * type UPDATE_MSG_STATUS, leaving delivery and reply to the channel.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo;
import com.yy.mobile.util.log.Logger2;

final class UpdateMsgStatusHandler implements ApiHandler {

    final ApiChannel channel;

    UpdateMsgStatusHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        Logger2.debug(this, "jdoe, API_UPDATE_MSG_STATUS data = " + data);
        channel.postSharpGirlsInfo(SharpGirlsInfo.Type.UPDATE_MSG_STATUS, data, callback);
    }
}
