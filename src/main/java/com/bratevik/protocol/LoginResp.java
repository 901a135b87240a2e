package com.bratevik.protocol;

/**
 * Packet type 1: the login result code (200 is success), then whether the login is anonymous.
 */
public final class LoginResp extends BinaryPacket {
    public LoginResp() {
        packetType = 1;
    }

    public int code;
    public boolean anonymous;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        // The fields are read in the order sent: a 32-bit code, then one byte where nonzero means
        // anonymous.
        code = popInt();
        anonymous = popBool();
    }
}
