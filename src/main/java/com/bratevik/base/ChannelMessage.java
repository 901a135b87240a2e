package com.bratevik.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * A request to the native side: the module it goes to and its request type, and its body. A
 * request pushes its fields, then returns super.encode() or super.marshall(), which give the body.
 * The module and the request type each answer under every name a request overrides; an unset
 * request type (-1) is never sent.
 */
public abstract class ChannelMessage extends Marshallable {

    public int getModuleType() {
        return getModuleId();
    }

    public int getModuleId() {
        return getKind();
    }

    public int getKind() {
        return getFlag();
    }

    /**
     * This is the end of the chain getModuleType, getModuleId, getKind. A request that overrides
     * this method gives the module under all four names. If nothing overrides it, the module is 0.
     */
    public int getFlag() {
        return 0;
    }

    public int getRequestType() {
        return getCmd();
    }

    public int getCmd() {
        return getType();
    }

    /**
     * This is the end of the chain getRequestType, getCmd. Overriding it sets the request type
     * under all three names. The default of -1 means unset.
     */
    public int getType() {
        return -1;
    }

    public byte[] encode() {
        return marshall();
    }

    /**
     * Returns the fields pushed so far and starts an empty body, so encoding again gives the same
     * bytes.
     */
    public byte[] marshall() {
        // position is the count of bytes pushed, and flip bounds the copy to them. For example,
        // pushInt then pushShort gives a 6-byte body.
        byte[] body = new byte[buffer.position()];
        buffer.flip();
        buffer.get(body);
        buffer = ByteBuffer.allocate(0).order(ByteOrder.LITTLE_ENDIAN);
        return body;
    }

    private ByteBuffer room(int size) {
        if (buffer.remaining() < size) {
            // The buffer grows to twice the needed size, with at least 64 bytes, so a run of
            // pushes copies only a few times. A 4-byte push into an empty buffer gives 64 bytes.
            // With 60 bytes written, a 10-byte push gives 140.
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(64, 2 * (buffer.position() + size)))
                    .order(ByteOrder.LITTLE_ENDIAN);
            // flip bounds the copy to the bytes written so far. After the put, bigger is
            // positioned just past them.
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
        return buffer;
    }

    public void pushInt(int value) {
        room(4).putInt(value);
    }

    public void pushShort(short value) {
        room(2).putShort(value);
    }

    public void pushByte(byte value) {
        room(1).put(value);
    }

    public void pushBool(boolean value) {
        room(1).put((byte) (value ? 1 : 0));
    }

    /**
     * A null array is written as an empty one.
     */
    public void pushBytes(byte[] value) {
        int length = value == null ? 0 : value.length;
        // The 16-bit prefix holds lengths up to 65535, and the reader takes it as unsigned.
        room(2 + length).putShort((short) length);
        if (length > 0) {
            buffer.put(value);
        }
    }

    public void pushBytes32(byte[] value) {
        int length = value == null ? 0 : value.length;
        // This uses a 32-bit length and is read back with popBytes32.
        room(4 + length).putInt(length);
        if (length > 0) {
            buffer.put(value);
        }
    }

    public void pushString(String value) {
        // The bytes are UTF-8, so the length counts bytes, not characters.
        pushBytes(value == null ? null : value.getBytes(Charset.forName("UTF-8")));
    }

    public void pushIntArray(int[] values) {
        int length = values == null ? 0 : values.length;
        // Room for the count and every element is taken at once: 3 ints need 16 bytes.
        room(4 + 4 * length).putInt(length);
        for (int i = 0; i < length; i++) {
            buffer.putInt(values[i]);
        }
    }

    /**
     * The write forms are the push forms under the names the requests use.
     */
    public void writeInt(int value) {
        pushInt(value);
    }

    public void writeShort(short value) {
        pushShort(value);
    }

    public void writeByte(byte value) {
        pushByte(value);
    }

    public void writeBoolean(boolean value) {
        pushBool(value);
    }

    public void writeBytes(byte[] value) {
        pushBytes(value);
    }

    public void writeString(String value) {
        pushString(value);
    }

    public void writeIntArray(int[] values) {
        pushIntArray(values);
    }
}
