package com.bratevik.protocol;

/**
 * Packet type 16 with no payload beyond the base.
 */
public final class OfflineResp extends BinaryPacket {
    public OfflineResp() {
        // UserInfoModRes also reports type 16, so the type alone does not tell the two apart.
        packetType = 16;
    }
}
