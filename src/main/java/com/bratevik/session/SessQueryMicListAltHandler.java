/*
 * Decodes a type-10 push as SessQueryMicListAlt, then passes the result to every listener of the
 * router the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryMicListAlt;

public final class SessQueryMicListAltHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryMicListAltHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryMicListAlt query = new SessQueryMicListAlt();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
