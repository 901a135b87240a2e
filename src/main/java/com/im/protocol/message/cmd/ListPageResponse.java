/*
 * Message type 0x5C (92) that sets sequence from i() and then list from a(ArrayList.class,
 * QuadIntPacket.class), after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.QuadIntPacket;

import java.util.ArrayList;

public class ListPageResponse extends BaseMessage
{
    public int sequence;
    public ArrayList<QuadIntPacket> list;

    public ListPageResponse()
    {
        msgType = 0x5C;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.sequence = i();
        // Unchecked cast: with erased generics the element type is not checked here, so a wrong
        // element type only shows up when items are read.
        this.list = (ArrayList<QuadIntPacket>)a(ArrayList.class, QuadIntPacket.class);
    }
}
