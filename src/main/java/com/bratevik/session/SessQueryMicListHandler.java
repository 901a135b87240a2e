/*
 * Decodes a type-3 push as SessQueryMicList and passes the result to every listener of the router
 * the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryMicList;

public final class SessQueryMicListHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryMicListHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryMicList query = new SessQueryMicList();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
