/*
 * Message type 0x49 (73) that assigns red, green, blue and alphaChannel from four successive i()
 * calls, in that order, after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;

public class FourIntResponse extends BaseMessage
{
    public int red;
    public int green;
    public int blue;
    public int alphaChannel;

    public FourIntResponse()
    {
        msgType = 0x49;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.red = i();
        this.green = i();
        this.blue = i();
        this.alphaChannel = i();
    }
}
