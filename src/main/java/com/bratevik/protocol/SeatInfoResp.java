package com.bratevik.protocol;

/**
 * Packet type 17: sid, state, user id, nick blob, role and muted flag, in that order.
 */
public final class SeatInfoResp extends BinaryPacket {
    public SeatInfoResp() {
        packetType = 17;
    }

    public int sid;
    public int seatState;
    public int userId;
    public byte[] nick;
    public int role;
    public boolean muted;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        sid = popInt();
        seatState = popInt();
        userId = popInt();
        nick = popBytes();
        role = popInt();
        muted = popBool();
    }
}
