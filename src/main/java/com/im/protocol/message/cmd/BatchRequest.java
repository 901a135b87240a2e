/*
 * Request with code 63 whose a() passes groupId and then the members collection, with
 * QuadIntPacket as the element class, to the inherited a(...) overloads before returning the bytes
 * from super.a().
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;
import com.im.protocol.messages.QuadIntPacket;

import java.util.Collection;

public final class BatchRequest extends DefaultMessage {
    public int groupId;
    public Collection<QuadIntPacket> members;

    public BatchRequest(int id, Collection<QuadIntPacket> list) {
        this.groupId = id;
        // Keeps the caller's collection reference, so changes made to it before a() is called are
        // seen there.
        this.members = list;
    }

    @Override
    public final int c() { return 63; }

    @Override
    public final byte[] a() {
        this.a(this.groupId);
        this.a(this.members, QuadIntPacket.class);
        return super.a();
    }
}
