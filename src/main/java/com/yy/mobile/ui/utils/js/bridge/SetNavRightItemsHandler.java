/*
 * Hands the page's right-hand navigation items data and callback to the channel as a
 * SharpGirlsInfo of type SET_RIGHT_BTN; building the buttons and replying are left to the channel.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo;
import com.yy.mobile.util.log.Logger2;

final class SetNavRightItemsHandler implements ApiHandler {

    final ApiChannel channel;

    SetNavRightItemsHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        Logger2.debug(this, "jdoe, API_SET_NAV_RIGHT_ITEMS data = " + data);
        channel.postSharpGirlsInfo(SharpGirlsInfo.Type.SET_RIGHT_BTN, data, callback);
    }
}
