/*
 * Message type 0x4B (75) that sets code and flag from two i() calls, then rewardMap from
 * b(Integer.class, EntryListPacket.class), after super.a(data).
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.EntryListPacket;

import java.util.Map;

public class MapResponse extends BaseMessage
{
    public int code;
    public int flag;
    public Map<Integer, EntryListPacket> rewardMap;

    public MapResponse()
    {
        msgType = 0x4B;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.code = i();
        this.flag = i();
        this.rewardMap = b(Integer.class, EntryListPacket.class);
    }
}
