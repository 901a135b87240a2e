/*
 * Decodes a type-6 push as SessQueryPairMic and passes the result to every listener of the router
 * the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryPairMic;

public final class SessQueryPairMicHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryPairMicHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryPairMic query = new SessQueryPairMic();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
