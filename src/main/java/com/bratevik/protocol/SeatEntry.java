/*
 * One decoded seat: its id and state, both zero until SeatListResp fills them.
 */
package com.bratevik.protocol;

public final class SeatEntry {
    public int seatId = 0;
    public int seatState = 0;
}
