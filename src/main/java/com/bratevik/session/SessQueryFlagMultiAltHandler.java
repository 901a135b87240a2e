/*
 * Decodes a type-18 push as SessQueryFlagMultiAlt, then passes the result to every listener of the
 * router the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryFlagMultiAlt;

public final class SessQueryFlagMultiAltHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryFlagMultiAltHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryFlagMultiAlt query = new SessQueryFlagMultiAlt();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
