/*
 * Reads two int arrays after status; getType reports 2 until unmarshall replaces status with the
 * decoded value.
 */
package com.bratevik.protocol;

public final class RespIntArrays extends BaseResp {
    public RespIntArrays() {
        status = 2;
    }

    public int[] first;
    public int[] second;

    @Override
    public final void unmarshall(byte[] bytes) {
        super.unmarshall(bytes);

        first = popIntArray();
        second = popIntArray();
    }
}
