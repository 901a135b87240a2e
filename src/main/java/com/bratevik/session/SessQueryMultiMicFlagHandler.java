/*
 * Decodes a type-17 push as SessQueryMultiMicFlag, then passes the result to every listener of the
 * router the PushRegistry holds.
 */
package com.bratevik.session;

import com.bratevik.protocol.SessQueryMultiMicFlag;

public final class SessQueryMultiMicFlagHandler implements MessageHandler {
    final PushRegistry registry;

    public SessQueryMultiMicFlagHandler(PushRegistry handler) {
        this.registry = handler;
    }

    @Override
    public final void handle(byte[] data) {
        SessQueryMultiMicFlag query = new SessQueryMultiMicFlag();
        query.decode(data);
        this.registry.router.notifyListeners(query);
    }
}
