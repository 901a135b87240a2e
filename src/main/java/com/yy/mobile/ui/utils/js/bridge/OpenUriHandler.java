/*
 * Opens a URI sent from JavaScript as a JSON object with a "uri" field. It passes the URI, with
 * the host activity, to the ApiChannel, and sends no reply.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class OpenUriHandler implements ApiHandler {

    final ApiChannel channel;
    final Activity activity;

    OpenUriHandler(ApiChannel apiChannel, Activity context) {
        channel = apiChannel;
        activity = context;
    }

    @Override
    public final void handle(Object data, ResponseCallback responseCallback) {
        try {
            // The data must be a JSONObject; any other type fails the cast, and the exception is
            // only logged.
            JSONObject jsonObject = (JSONObject) data;
            String uriStr = jsonObject.getString("uri");
            if (null != uriStr) {
                channel.handleURI(activity, uriStr);
            } else {
                Logger2.error(this, "Error! null uri string.");
            }
        } catch (RestAPINotSupportException e) {
            Logger2.logException(this, e);
            // A URI the channel cannot handle is reported through the channel's unsupported-event
            // dispatch, with that URI string.
            channel.dispatcheUnSupportedEvent(e.getUriString());
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

}
