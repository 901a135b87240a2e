/*
 * Message type 23 that sets group and rank from i() and then lastSeen from j(), in that order,
 * after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class TimestampResponse extends BaseMessage
{
    public int group;
    public int rank;
    public long lastSeen;

    public TimestampResponse()
    {
        msgType = 23; // 0x17
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.group = i();
        this.rank = i();
        this.lastSeen = j();
    }
}
