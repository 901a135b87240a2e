/*
 * Decodes a type-16 push as SessQueryMicBare and passes the result to every listener of the router
 * the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryMicBare;

public final class SessQueryMicBareHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryMicBareHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryMicBare query = new SessQueryMicBare();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
