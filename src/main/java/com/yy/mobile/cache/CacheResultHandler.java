/*
 * Handler-side half of fetch: unwraps each CacheRequest posted by CacheReadTask and passes its
 * result to the callback, which is not given the error.
 */
package com.yy.mobile.cache;

import android.os.Handler;
import android.os.Message;

import com.yy.mobile.util.log.Logger2;

final class CacheResultHandler extends Handler {

    final CacheClient client;

    CacheResultHandler(CacheClient client) {
        this.client = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        CacheRequest req = (CacheRequest) msg.obj;

        // deliver result
        if (req.getCallback() != null) {
            // A throwing callback is logged, so it cannot break the handler for later messages.
            try {
                req.getCallback().onResult(req.getResult());
            } catch (Exception e) {
                Logger2.error(this, e);
            }
        }

        if (req.getToken() != null) {
            try {
                req.getToken();
                req.getError();
            } catch (Exception e) {
                Logger2.error(this, e);
            }
        }
    }
};
