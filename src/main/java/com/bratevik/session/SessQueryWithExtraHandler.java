/*
 * Decodes a type-2 push as SessQueryWithExtra and passes the result to every listener of the
 * router the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryWithExtra;

public final class SessQueryWithExtraHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryWithExtraHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryWithExtra query = new SessQueryWithExtra();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
