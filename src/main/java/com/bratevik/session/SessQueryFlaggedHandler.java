/*
 * Decodes a type-5 push as SessQueryFlagged and passes the result to every listener of the router
 * the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryFlagged;

public final class SessQueryFlaggedHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryFlaggedHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryFlagged query = new SessQueryFlagged();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
