package com.bratevik.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base of the protocol SDK's packets: a little-endian buffer that a request pushes its fields into
 * and an event reads its fields from, in the same order. Bytes and strings go after a 16-bit
 * length (32-bit for the "32" and large forms), int arrays after a 32-bit count.
 */
public abstract class Marshallable {

    /**
     * How the length before a value is written: none, or a 16-bit length.
     */
    public enum ELenType {
        E_NONE, E_SHORT
    }

    /**
     * The buffer starts empty. A request's buffer grows as it pushes. An event's buffer is
     * replaced by the packet it decodes.
     */
    protected ByteBuffer buffer = ByteBuffer.allocate(0).order(ByteOrder.LITTLE_ENDIAN);
}
