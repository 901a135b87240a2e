/*
 * Message type 0x4C (76) that, after super.a(data), sets round and phase from i(), then scoreMap
 * from b(Integer.class, EntryListPacket.class) and rewardMap from b(Integer.class,
 * IntPairPacket.class), in that order.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.EntryListPacket;
import com.im.protocol.messages.IntPairPacket;

import java.util.Map;

public class MapPairResponse extends BaseMessage
{
    public int round;
    public int phase;
    public Map<Integer, EntryListPacket> scoreMap;
    public Map<Integer, IntPairPacket> rewardMap;

    public MapPairResponse()
    {
        msgType = 0x4C;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.round = i();
        this.phase = i();
        this.scoreMap = b(Integer.class, EntryListPacket.class);
        this.rewardMap = b(Integer.class, IntPairPacket.class);
    }
}
