/*
 * Message type 0x4A (74) that assigns lower and then upper from two i() calls after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class PairResponse extends BaseMessage
{
    public int lower;
    public int upper;

    public PairResponse()
    {
        msgType = 0x4A;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.lower = i();
        this.upper = i();
    }
}
