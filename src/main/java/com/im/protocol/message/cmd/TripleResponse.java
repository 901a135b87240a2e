/*
 * Message type 0x36 (54) that assigns begin, middle and end from three successive i() calls, in
 * that order, after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class TripleResponse extends BaseMessage
{
    public int begin;
    public int middle;
    public int end;

    public TripleResponse()
    {
        msgType = 0x36;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.begin = i();
        this.middle = i();
        this.end = i();
    }
}
