/*
 * Passes the page's JSON data to the channel's uiDelegate with show set to true, when a delegate
 * is set; the callback is never answered.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class ShowUiHandler implements ApiHandler {

    final ApiChannel channel;

    ShowUiHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        try {
            if (null != channel.uiDelegate) {
                JSONObject o = (JSONObject) data;
                // show is added to the page's own object, so the delegate receives all the page's
                // fields alongside it.
                o.put("show", true);
                channel.uiDelegate.onData(o);
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }
}
