/*
 * Decodes a type-14 push as SessQueryFlaggedMic, then passes the result to every listener of the
 * router the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryFlaggedMic;

public final class SessQueryFlaggedMicHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryFlaggedMicHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryFlaggedMic query = new SessQueryFlaggedMic();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
