package com.bratevik.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Reads little-endian values from a received packet, in the order the sender wrote them. The read
 * and pop forms are the same reads under the names the packets use.
 */
public class ProtocolReader extends Marshallable {
    // A packet as the native side hands it over starts with a 10-byte header.
    private static final int HEADER_SIZE = 10;

    public void decode(byte[] data) {
        // wrap does not copy, so the reads see the caller's array.
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public void readFrom(ByteBuffer source) {
        // This shares the source buffer and switches it to little-endian, so reads here move the
        // source's position on.
        buffer = source.order(ByteOrder.LITTLE_ENDIAN);
    }

    public void skipHeader() {
        // The header is passed over without being read. A packet shorter than 10 bytes makes
        // position throw IllegalArgumentException.
        buffer.position(buffer.position() + HEADER_SIZE);
    }

    public int readInt() {
        return buffer.getInt();
    }

    public byte readByte() {
        return buffer.get();
    }

    public boolean readBoolean() {
        return buffer.get() != 0;
    }

    public byte[] readBytes() {
        // The 16-bit length is taken as unsigned, so 0xFFFF means 65535 bytes, not -1.
        byte[] value = new byte[buffer.getShort() & 0xffff];
        buffer.get(value);
        return value;
    }

    public byte[] readLargeBytes() {
        // This 32-bit length is signed, so a negative one throws NegativeArraySizeException.
        byte[] value = new byte[buffer.getInt()];
        buffer.get(value);
        return value;
    }

    public String readString() {
        return new String(readBytes(), Charset.forName("UTF-8"));
    }

    public String readText() {
        return readString();
    }

    public int[] readIntArray() {
        // The count is signed. A negative count throws NegativeArraySizeException, and zero gives
        // an empty array.
        int[] values = new int[buffer.getInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = buffer.getInt();
        }
        return values;
    }

    public int popInt() {
        return readInt();
    }

    public byte popByte() {
        return readByte();
    }

    public boolean popBool() {
        return readBoolean();
    }

    public byte[] popBytes() {
        return readBytes();
    }

    public byte[] popBytes32() {
        return readLargeBytes();
    }

    public String popString() {
        return readString();
    }

    public String popString(String charset) {
        return new String(readBytes(), Charset.forName(charset));
    }

    public int[] popIntArray() {
        return readIntArray();
    }
}
