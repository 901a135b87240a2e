/*
 * Decodes a type-13 push as SessQueryMicFlag and passes the result to every listener of the router
 * the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryMicFlag;

public final class SessQueryMicFlagHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryMicFlagHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryMicFlag query = new SessQueryMicFlag();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
