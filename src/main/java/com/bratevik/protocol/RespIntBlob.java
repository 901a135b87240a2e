/*
 * Reads value, then data via popBytes32, after status; getType reports 1 before decoding.
 */
package com.bratevik.protocol;

public final class RespIntBlob extends BaseResp {
    public RespIntBlob() {
        status = 1;
    }

    public int value;
    public byte[] data;

    @Override
    public final void unmarshall(byte[] bytes) {
        super.unmarshall(bytes);

        value = popInt();
        data = popBytes32();
    }
}
