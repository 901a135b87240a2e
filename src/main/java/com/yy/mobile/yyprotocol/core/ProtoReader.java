package com.yy.mobile.yyprotocol.core;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads back, in order, the values a Marshaller wrote. Reading past the end of the data throws
 * BufferUnderflowException. The pop and read forms are the same.
 */
public class ProtoReader {

    private final ByteBuffer buffer;

    public ProtoReader(byte[] data) {
        // wrap does not copy, so changes to data after this show up in later reads.
        this.buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public boolean popBool() {
        // One byte; any non-zero value reads as true.
        return buffer.get() != 0;
    }

    public Uint16 popUint16() {
        // Two bytes, low byte first.
        return new Uint16(buffer.getShort());
    }

    public Uint32 popUint32() {
        return new Uint32(buffer.getInt());
    }

    public Uint64 popUint64() {
        return new Uint64(buffer.getLong());
    }

    public Int64 popInt64() {
        return new Int64(buffer.getLong());
    }

    public byte[] popBytes() {
        // A length of 1000 with 10 bytes left throws before any array is made.
        long length = popUint32().longValue();
        // Checked before allocating, so a bad length cannot ask for a huge array.
        if (length > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[(int) length];
        buffer.get(bytes);
        return bytes;
    }

    public String popString() {
        // Invalid UTF-8 does not throw; the String constructor replaces bad sequences with U+FFFD.
        return new String(popBytes(), StandardCharsets.UTF_8);
    }

    public boolean readBool() {
        return popBool();
    }

    public Uint32 readUint32() {
        return popUint32();
    }

    public Uint64 readUint64() {
        return popUint64();
    }

    public Int64 readInt64() {
        return popInt64();
    }

    public byte[] readBytes() {
        return popBytes();
    }

    public String readString() {
        return popString();
    }
}
