/*
 * Decodes command 35 as a count followed by seat id and state int pairs, creating one SeatEntry
 * per pair.
 */
package com.bratevik.protocol;

import java.util.ArrayList;
import java.util.List;

public final class SeatListResp extends ProtocolMessage {
    public SeatListResp() {
        this.command = 35;
    }

    public List<SeatEntry> seats = new ArrayList<SeatEntry>();

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        // Entries are appended to seats; a zero or negative count adds nothing.
        int len = popInt();
        for (int i = 0; i < len; i++) {
            SeatEntry s = new SeatEntry();
            s.seatId = popInt();
            s.seatState = popInt();
            seats.add(s);
        }
    }
}
