package com.bratevik.protocol;

/**
 * Packet type 17 with no payload beyond the base.
 */
public final class AuthInfoResp extends BinaryPacket {
    public AuthInfoResp() {
        // Set in the constructor, so getType reports 17 even before any decode.
        packetType = 17;
    }
}
