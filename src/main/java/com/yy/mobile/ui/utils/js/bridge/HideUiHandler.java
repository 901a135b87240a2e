/*
 * Asks the channel's uiDelegate, when one is set, to hide its UI by handing it a JSON object with
 * show set to false; the page's data and callback are ignored, so no reply is sent.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class HideUiHandler implements ApiHandler {

    final ApiChannel channel;

    HideUiHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        try {
            if (null != channel.uiDelegate) {
                JSONObject o = new JSONObject();
                o.put("show", false);
                channel.uiDelegate.onData(o);
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }
}
