package com.bratevik.protocol;

/**
 * Packet type 12 with no payload beyond the base.
 */
public final class QueryResp extends BinaryPacket {
    public QueryResp() {
        // getType reports 12, and decoding only wraps the packet.
        packetType = 12;
    }
}
