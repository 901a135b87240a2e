/*
 * Decodes a type-20 push as SessQuerySingle and passes the result to every listener of the router
 * the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQuerySingle;

public final class SessQuerySingleHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQuerySingleHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQuerySingle query = new SessQuerySingle();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
