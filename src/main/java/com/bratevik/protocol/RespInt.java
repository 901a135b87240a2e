/*
 * Command 4 response reading one int after status; getType returns 4 until unmarshall overwrites
 * status with the decoded value.
 */
package com.bratevik.protocol;

public final class RespInt extends BaseResp {
    public RespInt() {
        status = 4;
    }

    public int value;

    @Override
    public final void unmarshall(byte[] bytes) {
        super.unmarshall(bytes);

        value = popInt();
    }
}
