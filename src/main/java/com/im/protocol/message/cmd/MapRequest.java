/*
 * Request with code 5 whose a() passes the entries map, with IntPairPacket as the value class, to
 * the matching a(...) overload and returns super.a().
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;
import com.im.protocol.messages.IntPairPacket;

import java.util.Map;

public final class MapRequest extends DefaultMessage {
    Map<Integer, IntPairPacket> entries;

    public MapRequest(Map<Integer, IntPairPacket> map) {
        // Holds the caller's map by reference, so later changes to it are visible when a() runs.
        this.entries = map;
    }

    @Override
    public final int c() { return 5; }

    @Override
    public final byte[] a() {
        this.a(this.entries, IntPairPacket.class);
        return super.a();
    }
}
