/*
 * Message type 0x4D (77) that assigns stage, level and exp from three successive i() calls, in
 * that order, after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class TriResponse extends BaseMessage
{
    public int stage;
    public int level;
    public int exp;

    public TriResponse()
    {
        msgType = 0x4D;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.stage = i();
        this.level = i();
        this.exp = i();
    }
}
