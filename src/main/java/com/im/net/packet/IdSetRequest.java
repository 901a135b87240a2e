/*
 * Builds an outgoing request with type id 53 whose body is only the given Integer collection,
 * written before super.encode() returns the bytes.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

import java.util.Collection;

public final class IdSetRequest extends DefaultMessage {
    Collection<Integer> ids;

    public IdSetRequest(Collection<Integer> ids) {
        this.ids = ids;
    }

    @Override
    public final int getTypeId() {
        return 53;
    }
    @Override
    public final byte[] encode() {
        this.writeCollection(this.ids, Integer.class);
        return super.encode();
    }

}
