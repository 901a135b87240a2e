package com.bratevik.protocol;

/**
 * Reads a status followed by two int arrays.
 */
public final class RespIntArrays extends BaseResp {
    public RespIntArrays() {
        status = 2;
    }

    public int[] arr1;
    public int[] arr2;

    @Override
    public final void unmarshall(byte[] bytes) {
        super.unmarshall(bytes);

        arr1 = popIntArray();
        arr2 = popIntArray();
    }
}
