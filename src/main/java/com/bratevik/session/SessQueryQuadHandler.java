/*
 * Decodes a type-15 push as SessQueryQuad and passes the result to every listener of the router
 * the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryQuad;

public final class SessQueryQuadHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryQuadHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryQuad query = new SessQueryQuad();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
