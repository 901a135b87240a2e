/*
 * Decodes a type-8 push as SessQueryPairMicFlag, then passes the result to every listener of the
 * router the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryPairMicFlag;

public final class SessQueryPairMicFlagHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryPairMicFlagHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryPairMicFlag query = new SessQueryPairMicFlag();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
