/*
 * Decodes a type-1 push as SessQueryMicOnly and passes the result to every listener of the router
 * the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryMicOnly;

public final class SessQueryMicOnlyHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryMicOnlyHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryMicOnly query = new SessQueryMicOnly();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
