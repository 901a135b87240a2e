package com.bratevik.protocol;

/**
 * Packet type 8 with no payload beyond the base.
 */
public final class NotifyResp extends BinaryPacket {
    public NotifyResp() {
        // getType reports 8, and decoding only wraps the packet.
        packetType = 8;
    }
}
