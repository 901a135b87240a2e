package com.bratevik.protocol;

/**
 * Packet type 7 with no payload beyond the base.
 */
public final class ServerInfoResp extends BinaryPacket {
    public ServerInfoResp() {
        // getType reports 7, and decoding only wraps the packet.
        packetType = 7;
    }
}
