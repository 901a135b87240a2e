package com.yy.mobile.yyprotocol.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Writes protocol values in little-endian order: Uint32 in 4 bytes, Uint64 and Int64 in 8, a
 * string as its UTF-8 bytes and a byte array as itself, each after a Uint32 length. ProtoReader
 * reads them back. The push and write forms are the same.
 */
public class Marshaller {

    /**
     * Heap-allocated, so buffer.array() in toBytes is always available.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);

    private ByteBuffer room(int size) {
        if (buffer.remaining() < size) {
            // Doubles, or grows to exactly what is needed if that is more: capacity 64 with
            // position 60 needing 8 gives 128; position 10 needing 204 gives 214.
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + size))
                    .order(ByteOrder.LITTLE_ENDIAN);
            // flip limits the copy to the bytes written so far, 0 to position.
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
        return buffer;
    }

    public void pushUint32(Uint32 value) {
        // Four bytes, low byte first: 1 is written as 01 00 00 00.
        room(4).putInt(value.intValue());
    }

    public void pushUint64(Uint64 value) {
        room(8).putLong(value.longValue());
    }

    public void pushInt64(Int64 value) {
        room(8).putLong(value.longValue());
    }

    public void pushBytes(byte[] value) {
        // value must not be null. "ab" as bytes is 6 bytes: length 2 in four bytes, then the two
        // bytes.
        room(4 + value.length).putInt(value.length).put(value);
    }

    public void pushString(String value) {
        // A null string throws NullPointerException here.
        pushBytes(value.getBytes(StandardCharsets.UTF_8));
    }

    public void push(Uint32 value) {
        pushUint32(value);
    }

    public void push(Uint64 value) {
        pushUint64(value);
    }

    public void push(Int64 value) {
        pushInt64(value);
    }

    public void push(String value) {
        pushString(value);
    }

    public void write(Uint32 value) {
        pushUint32(value);
    }

    public void write(Uint64 value) {
        pushUint64(value);
    }

    public void write(String value) {
        pushString(value);
    }

    public void writeUint32(Uint32 value) {
        pushUint32(value);
    }

    public void writeInt64(Int64 value) {
        pushInt64(value);
    }

    public void writeString(String value) {
        pushString(value);
    }

    public void writeBytes(byte[] value) {
        pushBytes(value);
    }

    /**
     * The bytes written so far; the Marshaller can go on writing after.
     */
    public byte[] toBytes() {
        // A copy up to position, so later writes do not change an array already returned.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    public byte[] toData() {
        return toBytes();
    }

    public byte[] getData() {
        return toBytes();
    }

    public byte[] toByteArray() {
        return toBytes();
    }

    public byte[] marshall() {
        return toBytes();
    }
}
