/*
 * Decodes a type-19 push as SessQueryFlagMulti and passes the result to every listener of the
 * router the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryFlagMulti;

public final class SessQueryFlagMultiHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryFlagMultiHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryFlagMulti query = new SessQueryFlagMulti();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
