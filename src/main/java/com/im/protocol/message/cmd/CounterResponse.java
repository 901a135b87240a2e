/*
 * Message type 0x3A (58) that, after super.a(data), assigns index, total and limit from three
 * successive i() calls, in that order.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class CounterResponse extends BaseMessage
{
    public int index;
    public int total;
    public int limit;

    public CounterResponse()
    {
        msgType = 0x3A;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.index = i();
        this.total = i();
        this.limit = i();
    }
}
