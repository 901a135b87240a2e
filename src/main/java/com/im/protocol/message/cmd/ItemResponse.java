/*
 * Message type 0x33 (51) that fills major, minor and build from i(), timestamp from j(), and
 * detail by casting a(StringPairPacket.class), in that order after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.StringPairPacket;

public class ItemResponse extends BaseMessage
{
    public int major;
    public int minor;
    public int build;
    public long timestamp;
    public StringPairPacket detail;

    public ItemResponse()
    {
        msgType = 0x33;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.major = i();
        this.minor = i();
        this.build = i();
        this.timestamp = j();
        // The cast throws ClassCastException if a(...) returns a non-null object of another type.
        this.detail = (StringPairPacket) a(StringPairPacket.class);
    }
}
