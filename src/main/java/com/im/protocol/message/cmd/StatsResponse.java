/*
 * Message type 0x39 (57) that assigns primary, secondary, tertiary and quaternary from four
 * successive i() calls, in that order, after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class StatsResponse extends BaseMessage
{
    public int primary;
    public int secondary;
    public int tertiary;
    public int quaternary;

    public StatsResponse()
    {
        msgType = 0x39;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.primary = i();
        this.secondary = i();
        this.tertiary = i();
        this.quaternary = i();
    }
}
