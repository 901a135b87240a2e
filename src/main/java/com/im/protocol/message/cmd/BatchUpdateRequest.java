/*
 * Request with code 84 whose a() passes protocolVersion and then the items collection, with
 * QuadIntPacket as the element class, to the a(...) overloads and returns super.a()'s bytes.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;
import com.im.protocol.messages.QuadIntPacket;

import java.util.Collection;

public final class BatchUpdateRequest extends DefaultMessage {
    /**
     * Public and starts at 1, so callers can change it before a() runs.
     */
    public int protocolVersion = 1;
    Collection<QuadIntPacket> items;

    public BatchUpdateRequest(Collection<QuadIntPacket> itemList) {
        // Stores the reference, not a copy of the collection.
        this.items = itemList;
    }

    @Override
    public final int c() { return 84; }

    @Override
    public final byte[] a() {
        this.a(this.protocolVersion);
        this.a(this.items, QuadIntPacket.class);
        return super.a();
    }
}
