/*
 * Decodes a type-7 push as SessQueryTriple and passes the result to every listener of the router
 * the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryTriple;

public final class SessQueryTripleHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryTripleHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryTriple query = new SessQueryTriple();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
