/*
 * Decodes a type-4 push as SessQueryBare and passes it to every listener of the router reached
 * through the PushRegistry.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryBare;

public final class SessQueryBareHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryBareHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryBare query = new SessQueryBare();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
