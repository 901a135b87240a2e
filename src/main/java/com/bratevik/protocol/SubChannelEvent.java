package com.bratevik.protocol;

/**
 * Packet type 999: the sub channel the media call prepares with next.
 */
public class SubChannelEvent extends BinaryPacket {
    public SubChannelEvent() {
        packetType = 999;
    }

    public int subChannelId;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        subChannelId = popInt();
    }
}
