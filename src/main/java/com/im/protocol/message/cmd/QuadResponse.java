/*
 * Message type 0x18 (24) that assigns left, top, right and bottom from four successive i() calls
 * after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class QuadResponse extends BaseMessage
{
    public int left;
    public int top;
    public int right;
    public int bottom;

    public QuadResponse()
    {
        msgType = 0x18;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.left = i();
        this.top = i();
        this.right = i();
        this.bottom = i();
    }
}
