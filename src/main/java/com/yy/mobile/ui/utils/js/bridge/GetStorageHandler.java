/*
 * Reads the value for a page-supplied key from the channel's static memStorage, which
 * SetStorageHandler writes, and answers with a JSON object holding value and error.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class GetStorageHandler implements ApiHandler {

    final ApiChannel channel;

    GetStorageHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        try {
            if (null != data) {
                // Non-null data that is not a String throws ClassCastException and is only logged,
                // leaving the callback unanswered.
                String key = (String) data;
                JSONObject o = new JSONObject();
                Logger2.info(this, "JS get common storage value for key " + key + ",value:" + ApiChannel.memStorage.get(key));
                o.put("value", ApiChannel.memStorage.get(key));
                // org.json's put removes the key when given null, so the reply carries no error
                // field at all, and likewise no value field whenever memStorage returns null.
                o.put("error", null);
                if (null != callback) {
                    callback.onResponse(o);
                }
            } else {
                if (null != callback) {
                    JSONObject o = new JSONObject();
                    o.put("value", null);
                    o.put("error", "Error: key不能为空且必须为string类型");
                    callback.onResponse(o);
                }
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }
}
