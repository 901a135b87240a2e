/*
 * Decodes a type-12 push as SessQueryFlaggedTriple, then passes the result to every listener of
 * the router the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryFlaggedTriple;

public final class SessQueryFlaggedTripleHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryFlaggedTripleHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryFlaggedTriple query = new SessQueryFlaggedTriple();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
