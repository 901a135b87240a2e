package com.bratevik.protocol;

/**
 * Packet type 11 with no payload beyond the base.
 */
public final class ListResp extends BinaryPacket {
    public ListResp() {
        // getType reports 11. Nothing is read after the packet is wrapped.
        packetType = 11;
    }
}
