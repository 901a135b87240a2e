/*
 * Decodes packet type 19: after the parent fields it reads a byte array into ob, then status.
 */
package com.bratevik.protocol;

public final class BlobResp extends BinaryPacket {
    public BlobResp() {
        packetType = 19;
    }

    public byte[] ob;
    public int status;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        ob = popBytes();
        status = popInt();
    }

}
