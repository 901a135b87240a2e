/*
 * Builds an outgoing request with type id 54 carrying a group id and a collection of Integer ids,
 * the same body layout as type 52.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

import java.util.Collection;

public final class ListRemoveRequest extends DefaultMessage {
    int groupId;
    Collection<Integer> ids;

    public ListRemoveRequest(int groupId, Collection<Integer> ids) {
        this.groupId = groupId;
        this.ids = ids;
    }

    @Override
    public final int getTypeId() {
        return 54;
    }
    @Override
    public final byte[] encode() {
        // Group id first, then the ids.
        this.writeInt(this.groupId);
        this.writeCollection(this.ids, Integer.class);
        return super.encode();
    }

}
