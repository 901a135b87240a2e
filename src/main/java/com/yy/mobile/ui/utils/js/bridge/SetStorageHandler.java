/*
 * Writes or removes a key in the channel's static memStorage from a page-supplied JSON object with
 * key and value, then answers with null; GetStorageHandler reads the same map.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class SetStorageHandler implements ApiHandler {

    final ApiChannel channel;

    SetStorageHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        try {
            JSONObject kv = (JSONObject) data;
            // getString throws JSONException when key or value is absent, so the map is left alone
            // and no reply is sent.
            String key = kv.getString("key");
            String value = kv.getString("value");
            if (null != value) {
                ApiChannel.memStorage.put(key, value);
                Logger2.info(this, "JS set common storage value for key " + key + ",value:" + value);
            } else {
                //clear model
                if (ApiChannel.memStorage.containsKey(key)) {
                    Logger2.info(this, "JS remove common storage value for key " + key);
                    ApiChannel.memStorage.remove(key);
                }
            }
            // The reply comes only after the map step succeeds; any exception above skips it.
            if (null != callback) {
                callback.onResponse(null);
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }
}
