/*
 * Message type 0x2D (45) that, after super.a(data), sets itemMap from b(Integer.class,
 * PairPacket.class), which yields a map keyed by Integer with PairPacket values.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.PairPacket;

import java.util.Map;

public class ItemMapResponse extends BaseMessage
{
    public Map<Integer, PairPacket> itemMap;

    public ItemMapResponse()
    {
        msgType = 0x2D;
    }

    @Override
    public final void a(byte[] data)
    {
        super.a(data);
        this.itemMap = b(Integer.class, PairPacket.class);
    }
}
