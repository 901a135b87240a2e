/*
 * Decodes a type-11 push as SessQueryPair and passes the result to every listener of the router
 * the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryPair;

public final class SessQueryPairHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryPairHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryPair query = new SessQueryPair();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
