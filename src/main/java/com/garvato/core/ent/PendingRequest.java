/*
 * Pairs a sent MobPacket with its RetryPolicy, serving as both the timeout message token and the
 * pendingRequests value, so a timeout can rebuild and resend the request.
 */
package com.garvato.core.ent;

import com.garvato.core.ent.protos.MobPacket;

public final class PendingRequest {
    private MobPacket packet;
    private RetryPolicy callback;
    public PendingRequest(MobPacket packet, RetryPolicy callback) {
        this.packet = packet;
        this.callback = callback;
    }

    public final MobPacket getPacket() {
        return packet;
    }

    public final RetryPolicy getCallback() {
        return callback;
    }
}
