/*
 * Decodes a type-9 push as SessQueryCode and passes the result to every listener of the router the
 * PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryCode;

public final class SessQueryCodeHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryCodeHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryCode query = new SessQueryCode();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
