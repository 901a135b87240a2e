/*
 * Builds an outgoing request with type id 76: two ints, id and type, followed by a collection of
 * Integer ids.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

import java.util.Collection;

public final class ListRequest extends DefaultMessage {
    public int id;
    public int type;
    /**
     * The fields are public, so a caller may change them after construction; encode writes
     * whatever they hold at that moment.
     */
    public Collection<Integer> ids;

    public ListRequest(int id, int type, Collection<Integer> ids) {
        this.id = id;
        this.type = type;
        this.ids = ids;
    }

    @Override
    public final int getTypeId() {
        return 76;
    }
    @Override
    public final byte[] encode() {
        this.writeInt(this.id);
        this.writeInt(this.type);
        this.writeCollection(this.ids, Integer.class);
        return super.encode();
    }

}
