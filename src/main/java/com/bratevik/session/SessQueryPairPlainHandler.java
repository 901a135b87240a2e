/*
 * Decodes a type-22 push as SessQueryPairPlain and passes the result to every listener of the
 * router the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryPairPlain;

public final class SessQueryPairPlainHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryPairPlainHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryPairPlain query = new SessQueryPairPlain();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
