package com.bratevik.protocol;

/**
 * Packet type 17: seat id, state, user id, token blob, role and muted flag, in that order.
 */
public final class SeatInfoResp extends BinaryPacket {
    public SeatInfoResp() {
        packetType = 17;
    }

    public int seatId;
    public int seatState;
    public int userId;
    public byte[] token;
    public int role;
    public boolean muted;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        seatId = popInt();
        seatState = popInt();
        userId = popInt();
        token = popBytes();
        role = popInt();
        muted = popBool();
    }
}
