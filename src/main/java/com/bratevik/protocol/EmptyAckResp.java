/*
 * Packet type 2 that carries nothing beyond the fields its parent decodes.
 */
package com.bratevik.protocol;

public final class EmptyAckResp extends BinaryPacket {
    public EmptyAckResp() {
        packetType = 2;
    }

    @Override
    public final void unmarshall(byte[] b)
    {
        super.unmarshall(b);
    }
}
