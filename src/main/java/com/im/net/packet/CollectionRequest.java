/*
 * Builds an outgoing request with type id 51 whose body is just the given collection of Integer
 * ids.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

import java.util.Collection;

public final class CollectionRequest extends DefaultMessage {
    Collection<Integer> ids;

    public CollectionRequest(Collection<Integer> ids) {
        this.ids = ids;
    }

    @Override
    public final int getTypeId() {
        return 51;
    }
    @Override
    public final byte[] encode() {
        // The ids go in before super.encode(), whose return value is the finished message.
        this.writeCollection(this.ids, Integer.class);
        return super.encode();
    }

}
