/*
 * Message type 0x35 (53) that, after super.a(data), fills kind, slot, count, bonus and extra from
 * i(), timeout from j(), and reward by casting the result of a(StringPairPacket.class), all in
 * that order.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.StringPairPacket;

public class DetailResponse extends BaseMessage
{
    public int kind;
    public int slot;
    public int count;
    public int bonus;
    public int extra;
    public long timeout;
    public StringPairPacket reward;

    public DetailResponse()
    {
        msgType = 0x35;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.kind = i();
        this.slot = i();
        this.count = i();
        this.bonus = i();
        this.extra = i();
        this.timeout = j();
        // The cast throws ClassCastException if a(...) returns a non-null object of any other
        // type.
        this.reward = (StringPairPacket) a(StringPairPacket.class);
    }
}
