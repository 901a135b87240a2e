package com.bratevik.protocol;

/**
 * Packet type 1000 laid out as SimpleResp: one int, decoded through decodeValue.
 */
public final class DecodedValueResp extends BinaryPacket {
    public DecodedValueResp() {
        packetType = 1000;
    }

    public int value = 0;

    /**
     * This is not an unmarshall override, so decode leaves value at 0; only decodeValue reads it.
     */
    public final void decodeValue(byte[] d) {
        super.unmarshall(d);
        value = popInt();
    }
}
