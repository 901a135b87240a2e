package com.garvato.standin.im;

import com.bratevik.base.h;
import com.bratevik.base.i;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for the IM server's side of the wire (the server behind the native "imSDK"): an answer
 * written in the codec of the IM SDK's own packets (com.bratevik.base.i and h), in the order the
 * packet class that reads it pops its fields.
 */
final class ImAnswer extends i {

    @Override
    public int b() {
        return 0;
    }

    ImAnswer int32(int value) {
        a(value);
        return this;
    }

    ImAnswer int64(long value) {
        return raw(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
    }

    ImAnswer int8(int value) {
        a((byte) value);
        return this;
    }

    ImAnswer bool(boolean value) {
        a(Boolean.valueOf(value));
        return this;
    }

    /** A string after a 16-bit length, in UTF-8. */
    ImAnswer str(String value) {
        pushString(value);
        return this;
    }

    /** A string after a 32-bit length, in the charset given. */
    ImAnswer wide(String value, String charset) {
        a(value, charset);
        return this;
    }

    /** A count, then the elements: Integer, String or a structure. */
    ImAnswer list(Collection<?> values, Class<?> elementClass) {
        a(values, elementClass);
        return this;
    }

    /** A count, then each key and value: Integer, String or a structure. */
    ImAnswer map(Map<Integer, ?> values, Class<?> valueClass) {
        a(values, valueClass);
        return this;
    }

    /** Bytes as they are, e.g. a structure its own packet class wrote. */
    ImAnswer raw(byte[] bytes) {
        if (buffer.remaining() < bytes.length) {
            ByteBuffer bigger = ByteBuffer.allocate(2 * (buffer.position() + bytes.length)).order(ByteOrder.LITTLE_ENDIAN);
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
        buffer.put(bytes);
        return this;
    }

    byte[] bytes() {
        return a();
    }

    /** These fields as a structure nested in a list or map. */
    h struct() {
        return new Struct(a());
    }

    private static final class Struct extends h {
        Struct(byte[] body) {
            buffer = ByteBuffer.allocate(body.length).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(body);
        }
    }
}
