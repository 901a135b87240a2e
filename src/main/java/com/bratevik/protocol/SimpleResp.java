/*
 * Packet type 1000 whose decodeValue reads the parent fields, then one int into value.
 */
package com.bratevik.protocol;

public final class SimpleResp extends BinaryPacket {
    public SimpleResp() {
        packetType = 1000;
    }

    public int value = 0;

    public final void decodeValue(byte[] d) {
        super.unmarshall(d);
        value = popInt();
    }
}
