/*
 * Runs on the looper given by EntCoreImpl when a request's timeout message fires. It rebuilds the
 * request from the stored packet body, drops its pending entry and asks the RetryPolicy. If retry
 * returns, the same policy goes back to sendMessage, which tracks the request under a new UUID; if
 * it throws, clients get onError with an EntTimeoutError.
 */
package com.garvato.core.ent;

import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.SafeHandler;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.ent.protos.MobPacket;

final class TimeoutHandler extends SafeHandler {
    final EntCoreImpl core;

    TimeoutHandler(EntCoreImpl core, Looper looper) {
        super(looper);
        this.core = core;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            PendingRequest pendingRequest = (PendingRequest)msg.obj;
            MobPacket mobPacket = pendingRequest.getPacket();
            RetryPolicy callback = pendingRequest.getCallback();
            int max = mobPacket.header.maxType.intValue();
            int min = mobPacket.header.minType.intValue();


            Class<? extends EntProtocol> clazz = ProtosMapper.findClass(max, min);
            // If the type pair is not registered, nothing else happens: the pending entry stays
            // and no retry or onError follows.
            if (clazz == null) {
                Logger2.warn(this, "Handler timeout msg can't not find max %d min %d", max, min);
            } else {
                EntProtocol request = clazz.newInstance();
                request.read(new ProtoBuffer(mobPacket.body));
                this.core.pendingRequests.remove(mobPacket.header.getAppData());
                EntError error = new EntTimeoutError();
                // Read before retry grows the timeout by the backoff factor, so the log reports
                // the wait that just expired, for example 5000 ms rather than 7500.
                final int timeout = callback.getTimeout();
                try {
                    this.core.handleRetry(callback, error);
                    this.core.sendMessage(request, callback);
                } catch (EntError $ex) {
                    Logger2.info(this, "Ent protocol recv " + timeout + "ms timeout, context = "
                            + mobPacket.header.getAppData() + ",mProtocolMap size = " + this.core.pendingRequests.size());
                    CoreManager2.invokeClient(IEntClient.class, "onError", request, error);
                }
            }
        } catch (Exception e) {
            Logger2.error(this, "Handler timeout msg error.", e);
        }
    }

}
