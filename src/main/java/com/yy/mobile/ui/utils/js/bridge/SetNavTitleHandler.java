/*
 * Hands the page's navigation title data and callback to the channel as a SharpGirlsInfo of type
 * SET_TITLE, leaving display and reply to the channel.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo;
import com.yy.mobile.util.log.Logger2;

final class SetNavTitleHandler implements ApiHandler {

    final ApiChannel channel;

    SetNavTitleHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        Logger2.debug(this, "jdoe, API_SET_NAV_TITLE data = " + data);
        channel.postSharpGirlsInfo(SharpGirlsInfo.Type.SET_TITLE, data, callback);
    }
}
