/*
 * Message type 0x32 (50) that sets minLevel, maxLevel, offset and range from i() and then deadline
 * from j(), all after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class TimedResponse extends BaseMessage
{
    public int minLevel;
    public int maxLevel;
    public int offset;
    public int range;
    public long deadline;

    public TimedResponse()
    {
        msgType = 0x32;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.minLevel = i();
        this.maxLevel = i();
        this.offset = i();
        this.range = i();
        this.deadline = j();
    }
}
