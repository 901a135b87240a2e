/*
 * Builds an outgoing request with type id 52 holding a group id and a collection of Integer ids.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

import java.util.Collection;

public final class IdListRequest extends DefaultMessage {
    int groupId;
    Collection<Integer> ids;

    public IdListRequest(int groupId, Collection<Integer> ids) {
        this.groupId = groupId;
        this.ids = ids;
    }

    @Override
    public final int getTypeId() {
        return 52;
    }
    @Override
    public final byte[] encode() {
        // The group id is written first and the collection second; the receiver must read them in
        // that order.
        this.writeInt(this.groupId);
        this.writeCollection(this.ids, Integer.class);
        return super.encode();
    }

}
