/*
 * Decodes a type-21 push as SessQueryCodeMulti and passes the result to every listener of the
 * router the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryCodeMulti;

public final class SessQueryCodeMultiHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryCodeMultiHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryCodeMulti query = new SessQueryCodeMulti();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
