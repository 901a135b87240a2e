/*
 * Forwards a file-selector request from the page, with its raw data and callback, to the channel
 * as a SharpGirlsInfo of type FILE_SELECTOR; the channel decides how it is delivered and answered.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo;
import com.yy.mobile.util.log.Logger2;

final class FileSelectorHandler implements ApiHandler {

    final ApiChannel channel;

    FileSelectorHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        Logger2.debug(this, "jdoe, API_UPDATE_MSG_STATUS data = " + data);
        channel.postSharpGirlsInfo(SharpGirlsInfo.Type.FILE_SELECTOR, data, callback);
    }
}
